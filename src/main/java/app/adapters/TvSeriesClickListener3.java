/*
 * Click handler for a TV series tile that starts TvSeriesDetailActivity with the series id and
 * originalTitle as extras, under keys read from string resources. It reads the adapter's items
 * list when clicked, at the position fixed when the row was bound.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.TvSeriesDetailActivity;

public final class TvSeriesClickListener3 implements View.OnClickListener {
    public final TvSeriesListAdapter2 adapter;
    public final int position;

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, TvSeriesDetailActivity.class);
        Context context = this.adapter.context;
        // Unlike the movie handlers, this does not null-check items or its entry, so items must
        // still hold this position when clicked.
        intent.putExtra(context != null ? context.getString(R.string.tv_series_detail_intent_key) : null, this.adapter.items.get(this.position).id);
        Context context2 = this.adapter.context;
        intent.putExtra(context2 != null ? context2.getString(R.string.tv_series_detail_intent_key_name) : null, this.adapter.items.get(this.position).originalTitle);
        Context context3 = this.adapter.context;
        if (context3 != null) {
            context3.startActivity(intent);
        }
    }

    public TvSeriesClickListener3(TvSeriesListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
