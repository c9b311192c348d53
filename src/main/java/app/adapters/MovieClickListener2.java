/*
 * Click handler for a movie row that opens MovieDetailActivity with the row's IMDb id and name as
 * extras, each stored under a key read from string resources. It keeps a reference to the adapter
 * rather than a copy of its data, so it reads the adapter's current movie lists at click time,
 * using the position captured when the row was bound.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.model.Movie;
import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MovieDetailActivity;

import java.util.List;

public final class MovieClickListener2 implements View.OnClickListener {
    public final MovieListAdapter2 adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, MovieDetailActivity.class);
        Context context = this.adapter.context;
        Movie movie = this.adapter.movie;
        List<String> imdbIds = movie != null ? movie.imdbIds : null;
        // A null movie or a null imdbIds list puts a null value under the key instead of throwing.
        intent.putExtra(context != null ? context.getString(R.string.movie_detail_intent_key) : null, imdbIds != null ? imdbIds.get(this.position) : null);
        Context context2 = this.adapter.context;
        Movie movie2 = this.adapter.movie;
        List<String> names = movie2 != null ? movie2.names : null;
        intent.putExtra(context2 != null ? context2.getString(R.string.movie_detail_intent_key_name) : null, names != null ? names.get(this.position) : null);
        Context context3 = this.adapter.context;
        // Without a context the intent is built but never started.
        if (context3 != null) {
            context3.startActivity(intent);
        }
    }

    public MovieClickListener2(MovieListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
