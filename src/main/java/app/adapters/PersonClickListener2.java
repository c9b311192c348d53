/*
 * Click handler for a person tile that starts MoviePersonActivity with the cast member's
 * originalId and name as extras, under keys taken from string resources. It reads the adapter's
 * persons list at click time, at the position captured when the row was bound, so the list must
 * still hold that index.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.data.CastMember;
import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MoviePersonActivity;

import java.util.List;

public final class PersonClickListener2 implements View.OnClickListener {
    public final PersonListAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, MoviePersonActivity.class);
        Context context = this.adapter.context;
        List<CastMember> persons = this.adapter.persons;
        // A null list or a null CastMember at this index gives null extras instead of throwing.
        CastMember person = persons != null ? persons.get(this.position) : null;
        intent.putExtra(context != null ? context.getString(R.string.movie_person_intent_key) : null, person != null ? person.originalId : null);
        Context context2 = this.adapter.context;
        List<CastMember> persons2 = this.adapter.persons;
        CastMember person2 = persons2 != null ? persons2.get(this.position) : null;
        intent.putExtra(context2 != null ? context2.getString(R.string.movie_person_name_intent_key) : null, person2 != null ? person2.name : null);
        Context context3 = this.adapter.context;
        // Without a context no activity is started.
        if (context3 != null) {
            context3.startActivity(intent);
        }
    }

    public PersonClickListener2(PersonListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
