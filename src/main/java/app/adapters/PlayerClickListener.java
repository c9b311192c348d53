/*
 * Opens MoviePersonActivity for the person at a fixed position of a PlayerAdapter, passing the id
 * and name from the adapter's credits as intent extras. Both lists are read at click time at the
 * same index, so personIds must be at least as long as personNames.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.model.Movie;
import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MoviePersonActivity;

import java.util.List;

public final class PlayerClickListener implements View.OnClickListener {
    public final PlayerAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, MoviePersonActivity.class);
        Context context = this.adapter.context;
        String name = null;
        String idKey = context != null ? context.getString(R.string.movie_person_intent_key) : null;
        Movie movie = this.adapter.credits;
        List<String> ids;
        // If credits or personIds is null, the id extra is put as null instead of failing.
        String id = (movie == null || (ids = movie.personIds) == null) ? null : ids.get(this.position);
        intent.putExtra(idKey, id);
        Context context2 = this.adapter.context;
        String nameKey = context2 != null ? context2.getString(R.string.movie_person_name_intent_key) : null;
        // The name is read again from credits here, so a change after binding shows up in the
        // extras. It stays null if credits or personNames is null.
        Movie movie2 = this.adapter.credits;
        if (movie2 != null) {
            List<String> names = movie2.personNames;
            if (names != null) {
                name = names.get(this.position);
            }
        }
        intent.putExtra(nameKey, name);
        Context context3 = this.adapter.context;
        // With a null context the intent is built but nothing is started.
        if (context3 != null) {
            context3.startActivity(intent);
        }
    }

    public PlayerClickListener(PlayerAdapter playerAdapter, int position) {
        this.adapter = playerAdapter;
        this.position = position;
    }
}
