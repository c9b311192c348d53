/*
 * Opens MoviePersonActivity for the person at a fixed position in PersonListAdapter2, putting that
 * person's originalId and name as extras under keys from string resources. The adapter's persons
 * list is read at click time, so the list in place then decides who opens, not the one seen at
 * bind.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MoviePersonActivity;

public final class PersonClickListener3 implements View.OnClickListener {
    public final PersonListAdapter2 adapter;
    public final int position;

    public PersonClickListener3(PersonListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent personDetailIntent = new Intent(adapter.context, MoviePersonActivity.class);

        Context context = adapter.context;
        // A null list or a null entry sends a null extra instead of failing, but a position past
        // the end of the list still throws from get.
        personDetailIntent.
                putExtra(context != null ? context.getString(R.string.movie_person_intent_key):null,
                        adapter.persons != null && adapter.persons.get(position) != null ? adapter.persons.get(position).originalId:null);

        context = adapter.context;
        personDetailIntent.
                putExtra(context != null ? context.getString(R.string.movie_person_name_intent_key):null,
                        adapter.persons != null && adapter.persons.get(position) != null ? adapter.persons.get(position).name:null);
        // With a null context both keys were null and no activity starts.
        context = adapter.context;
        if (context != null) {
            context.startActivity(personDetailIntent);
        }
    }
}
