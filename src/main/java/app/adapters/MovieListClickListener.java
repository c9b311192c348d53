/*
 * Opens MovieDetailActivity for one row of a MovieListAdapter. It passes that row's id and
 * originalTitle as extras under keys from string resources. The adapter's items are read when
 * tapped, at the position captured when the row was bound.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MovieDetailActivity;

import java.util.ArrayList;

import app.model.MovieSummary;

public final class MovieListClickListener implements View.OnClickListener {
    public final MovieListAdapter adapter;
    public final int position;

    public MovieListClickListener(MovieListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, MovieDetailActivity.class);
        Context context = adapter.context;
        String ex = context != null ? context.getString(R.string.movie_detail_intent_key) : null;
        // Taken at click time, so a list replaced after binding is indexed with the old position.
        ArrayList<MovieSummary> items = adapter.items;
        intent.putExtra(ex, items.get(position).id);
        Context context1 = adapter.context;
        intent.putExtra(context1 != null ? context1.getString(R.string.movie_detail_intent_key_name) : null, items.get(position).originalTitle);
        Context context2 = adapter.context;
        // Starts only through the adapter's context; with none the tap does nothing.
        if (context2 != null) {
            context2.startActivity(intent);
        }
    }
}
