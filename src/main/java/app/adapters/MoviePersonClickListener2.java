/*
 * Opens MoviePersonActivity for one person of a CrewGridAdapter. On click it puts that person's id
 * and name from adapter.persons into an intent under the movie_person_intent_key and
 * movie_person_name_intent_key strings. It then starts the activity from the adapter's context,
 * and starts nothing when that context is null.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MoviePersonActivity;

public final class MoviePersonClickListener2 implements android.view.View.OnClickListener {
    public MoviePersonClickListener2(CrewGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, MoviePersonActivity.class);
        Context context = adapter.context;
        // With a null context both extra keys stay null, and the intent is built but never
        // started.
        String key = null;
        String idKey;
        if (context != null) {
            idKey = context.getString(R.string.movie_person_intent_key);
        } else {
            idKey = null;
        }

        // persons is read at click time with the bind-time position. A shorter list throws
        // IndexOutOfBoundsException here.
        intent.putExtra(idKey, adapter.persons.get(position).id);
        context = adapter.context;
        if (context != null) {
            key = context.getString(R.string.movie_person_name_intent_key);
        }

        intent.putExtra(key, adapter.persons.get(position).name);
        context = adapter.context;
        if (context != null) {
            context.startActivity(intent);
        }
    }

    public final CrewGridAdapter adapter;
    public final int position;
}
