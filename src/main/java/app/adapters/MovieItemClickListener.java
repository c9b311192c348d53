/*
 * Opens the movie detail screen for one row of MissedMoviesAdapter, putting that row's original id
 * and original title into the intent as extras under keys read from string resources.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MovieDetailActivity;

public final class MovieItemClickListener implements View.OnClickListener {
    public final MissedMoviesAdapter adapter;
    /**
     * Adapter position captured when the row was bound; onClick reads the adapter's movies list at
     * this index when the tap happens.
     */
    public final int position;

    public MovieItemClickListener(MissedMoviesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, MovieDetailActivity.class);
        Context context = adapter.context;
        intent.putExtra(context != null ? context.getString(R.string.movie_detail_intent_key) : null, adapter.movies.get(position).originalId);
        Context context2 = adapter.context;
        intent.putExtra(context2 != null ? context2.getString(R.string.movie_detail_intent_key_name) : null, adapter.movies.get(position).originalTitle);
        Context context3 = adapter.context;
        // Starting the activity is skipped when the adapter holds no context.
        if (context3 != null) {
            context3.startActivity(intent);
        }
    }
}
