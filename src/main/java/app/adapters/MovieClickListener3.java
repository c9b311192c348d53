/*
 * Click handler for one row of MovieListAdapter4 that opens MovieDetailActivity. The movie id and
 * original title of the item at the stored position are put as extras, under keys read from string
 * resources. The item is fetched from adapter.items at click time, so a null entry yields null
 * extras, while a null items list throws.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MovieDetailActivity;

import app.model.MovieSummary;

public final class MovieClickListener3 implements View.OnClickListener
{
    public final MovieListAdapter4 adapter;
    public final int position;

    public MovieClickListener3(MovieListAdapter4 adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        MovieSummary movie;

        Intent movie_detail_intent = new Intent(adapter.context, MovieDetailActivity.class);

        String movie_detail_intent_key = null;
        Context ctx;
        if ((ctx = adapter.context) != null)
        {
            movie_detail_intent_key = ctx.getString(R.string.movie_detail_intent_key);
        }

        String id = null;
        // items itself is not null-checked, and the position, captured at bind time, must still
        // fall inside the list.
        movie = adapter.items.get(position);
        if (movie != null)
        {
            id = movie.id;
        }

        movie_detail_intent.putExtra(movie_detail_intent_key, id);

        String movie_detail_intent_key_name = null;
        if ((ctx = adapter.context) != null)
        {
            movie_detail_intent_key_name = ctx.getString(R.string.movie_detail_intent_key_name);
        }

        String title = null;
        movie = adapter.items.get(position);
        if (movie != null)
        {
            title = movie.originalTitle;
        }

        movie_detail_intent.putExtra(movie_detail_intent_key_name, title);

        // The context is checked once more before launching; if it is null, nothing is started.
        if ((ctx = adapter.context) != null)
        {
            ctx.startActivity(movie_detail_intent);
        }
    }
}
