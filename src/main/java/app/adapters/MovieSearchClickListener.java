/*
 * Click handler for a search-result tile that starts MovieDetailActivity with the result's IMDb id
 * and title as extras, using the same resource keys as the movie-list click handler. The adapter
 * reference and position are fixed at bind time, but the id and title are read from the adapter's
 * searchResult when the click happens, so replacing searchResult changes what an existing listener
 * sends.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.model.MovieSearchResult;
import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MovieDetailActivity;

import java.util.List;

public final class MovieSearchClickListener implements View.OnClickListener {
    public final MovieSearchAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, MovieDetailActivity.class);
        Context context = this.adapter.context;
        MovieSearchResult searchResult = this.adapter.searchResult;
        List<String> imdbIds = searchResult != null ? searchResult.imdbIds : null;
        // A missing searchResult or imdbIds list stores null under the key instead of throwing.
        intent.putExtra(context != null ? context.getString(R.string.movie_detail_intent_key) : null, imdbIds != null ? imdbIds.get(this.position) : null);
        Context context2 = this.adapter.context;
        MovieSearchResult searchResult2 = this.adapter.searchResult;
        List<String> titles = searchResult2 != null ? searchResult2.titles : null;
        intent.putExtra(context2 != null ? context2.getString(R.string.movie_detail_intent_key_name) : null, titles != null ? titles.get(this.position) : null);
        Context context3 = this.adapter.context;
        // Without a context the intent is dropped.
        if (context3 != null) {
            context3.startActivity(intent);
        }
    }

    public MovieSearchClickListener(MovieSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
