/*
 * Opens MovieDetailActivity for one row of a MovieListAdapter3. On click it reads the adapter's
 * context and list, puts the row's originalId and originalTitle into the intent under two
 * string-resource keys, and starts the activity from that context. Nothing is started when the
 * context is null.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MovieDetailActivity;

import app.data.MovieDetail;

public final class MovieDetailClickListener2 implements View.OnClickListener {
    public MovieDetailClickListener2(MovieListAdapter3 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, MovieDetailActivity.class);

        Context context = adapter.context;
        String key = context != null ? context.getString(R.string.movie_detail_intent_key) : null;
        CharSequence originalId = null;
        // The list is read when the click happens, not when the row was bound, so the position
        // must still be in range for whatever list setMovies last set. A null list or a null entry
        // sends a null extra instead of failing.
        if (adapter.movies != null) {
            MovieDetail movie = adapter.movies.get(position);
            if (movie != null) {
                originalId = movie.originalId;
            }
        }

        intent.putExtra(key, (String) originalId);
        context = adapter.context;
        key = context != null ? context.getString(R.string.movie_detail_intent_key_name) : null;
        CharSequence nameId = null;
        if (adapter.movies != null) {
            MovieDetail movie = adapter.movies.get(position);
            if (movie != null) {
                nameId = movie.originalTitle;
            }
        }

        intent.putExtra(key, (String) nameId);
        context = adapter.context;
        if (context != null) {
            context.startActivity(intent);
        }

    }

    public final MovieListAdapter3 adapter;
    public final int position;
}
