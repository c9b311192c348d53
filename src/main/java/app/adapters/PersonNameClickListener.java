/*
 * Tap handler for a PersonNameAdapter row. It starts MoviePersonActivity with the CrewMember's
 * originalId and name at the position captured when the row was bound.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MoviePersonActivity;

import app.data.CrewMember;

import java.util.List;

public final class PersonNameClickListener implements View.OnClickListener {
    public final PersonNameAdapter adapter;
    public final int position;

    public PersonNameClickListener(PersonNameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String str;
        List<CrewMember> list;
        CrewMember member;
        Intent intent = new Intent(this.adapter.context, MoviePersonActivity.class);
        Context context = this.adapter.context;
        // The id extra carries originalId, the same value the long-press callback reports. A null
        // items list or a null entry sends null instead.
        intent.putExtra(context != null ? context.getString(R.string.movie_person_intent_key) : null, ((list = this.adapter.items) == null || (member = list.get(position)) == null) ? null : member.originalId);
        Context context2 = this.adapter.context;
        if (context2 != null) {
            str = context2.getString(R.string.movie_person_name_intent_key);
        } else {
            str = null;
        }
        // A null context leaves the name key null, and then the check below starts no activity.
        intent.putExtra(str, ((list = adapter.items) == null || (member = list.get(position)) == null) ? null : member.name);
        Context context3 = this.adapter.context;
        if (context3 != null) {
            context3.startActivity(intent);
        }
    }

}
