/*
 * Opens the person screen for the tapped row of MoviePersonListAdapter, putting the person's id
 * and name into the intent under keys taken from string resources. The person is read from the
 * adapter's persons list at the stored position, so the list must still hold that index when the
 * tap happens.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MoviePersonActivity;

import app.model.PersonSummary;

public final class MoviePersonClickListener3 implements View.OnClickListener {
    public final MoviePersonListAdapter adapter;
    public final int position;

    public MoviePersonClickListener3(MoviePersonListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, MoviePersonActivity.class);

        Context context = adapter.context;

        String personKeyId;
        if(context != null)
            personKeyId = context.getString(R.string.movie_person_intent_key);
        else personKeyId = null;

        // A null entry in the list yields a null id extra rather than an exception.
        PersonSummary persons = adapter.persons.get(position);

        String id = persons==null ? null :persons.id;

        intent.putExtra(personKeyId, id);

        Context context3 = adapter.context;

        String personKeyName = null;
        if(context3 != null)
            personKeyName = context3.getString(R.string.movie_person_name_intent_key);

        // Second lookup of the same index; a null entry gives a null name extra.
        PersonSummary persons2 = adapter.persons.get(position);

        String id2 = persons2==null ? null:persons2.name;

        intent.putExtra(personKeyName, id2);
        Context context6 = adapter.context;
        if (context6 != null) {
            context6.startActivity(intent);
        }
    }
}
