/*
 * Click handler for one row of TvSeriesListAdapter5 that opens TvSeriesDetailActivity. It passes
 * the series id and original title of the item at the stored position. The keys are the tv series
 * detail string resources, looked up through the adapter's context. A null item gives null extras,
 * while a null items list throws.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.TvSeriesDetailActivity;

import app.model.TvSeriesSummary;

public final class TvSeriesClickListener5 implements View.OnClickListener
{
    public final TvSeriesListAdapter5 adapter;
    public final int position;

    public TvSeriesClickListener5(TvSeriesListAdapter5 adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        TvSeriesSummary movie;

        Intent movie_detail_intent = new Intent(adapter.context, TvSeriesDetailActivity.class);

        String movie_detail_intent_key = null;
        Context ctx;
        if ((ctx = adapter.context) != null)
        {
            movie_detail_intent_key = ctx.getString(R.string.tv_series_detail_intent_key);
        }

        String id = null;
        // The position was captured when the row was bound, and it must still index into items at
        // click time.
        movie = adapter.items.get(position);
        if (movie != null)
        {
            id = movie.id;
        }

        movie_detail_intent.putExtra(movie_detail_intent_key, id);

        String movie_detail_intent_key_name = null;
        if ((ctx = adapter.context) != null)
        {
            movie_detail_intent_key_name = ctx.getString(R.string.tv_series_detail_intent_key_name);
        }

        String title = null;
        movie = adapter.items.get(position);
        if (movie != null)
        {
            title = movie.originalTitle;
        }

        movie_detail_intent.putExtra(movie_detail_intent_key_name, title);

        // A null context leaves the built intent unstarted.
        if ((ctx = adapter.context) != null)
        {
            ctx.startActivity(movie_detail_intent);
        }
    }
}
