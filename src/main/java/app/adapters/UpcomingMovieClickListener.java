/*
 * Opens the movie detail screen for a tapped row of UpcomingMoviesAdapter, passing the movie's id
 * and original title as extras under keys from string resources. The values are read from the
 * adapter's movies list at the position stored when the row was bound.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MovieDetailActivity;

import app.model.MovieCredit;

import java.util.List;

public final class UpcomingMovieClickListener implements View.OnClickListener {
    public final UpcomingMoviesAdapter adapter;
    public final int position;

    public UpcomingMovieClickListener(UpcomingMoviesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, MovieDetailActivity.class);
        String movieDetailKey = null;
        Context context2 = adapter.context;
        if(context2 != null)
            movieDetailKey = context2.getString(R.string.movie_detail_intent_key);

        // The id is taken from the entry's id field; a null list or a null entry leaves it null.
        List<MovieCredit> list = adapter.movies;
        String movieDetailIntentKeyName = null;
        if(list != null){
            MovieCredit movie = list.get(position);
            if (movie != null)
                movieDetailIntentKeyName = movie.id;
        }

        intent.putExtra(movieDetailKey, movieDetailIntentKeyName);
        Context context5 = adapter.context;
        String movieDetailIntentKeyName2 = null;
        if(context5 != null)
            movieDetailIntentKeyName2 = context5.getString(R.string.movie_detail_intent_key_name);

        // The title extra uses originalTitle, the same text the adapter shows in the row.
        List<MovieCredit> list2 = adapter.movies;
        String movieTitle = null;
        if(list2 != null) {
            MovieCredit movie2 = list2.get(position);
            if (movie2 != null)
                movieTitle = movie2.originalTitle;
        }
        intent.putExtra(movieDetailIntentKeyName2, movieTitle);

        Context context8 = adapter.context;
        // Starting the activity is skipped when the adapter has no context.
        if (context8 != null) {
            context8.startActivity(intent);
        }
    }
}
