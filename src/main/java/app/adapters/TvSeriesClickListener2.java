/*
 * Opens TvSeriesDetailActivity for the series at a fixed position of a TvSeriesAdapter, sending
 * its id and original title under keys taken from string resources.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.TvSeriesDetailActivity;

public final class TvSeriesClickListener2 implements View.OnClickListener {
    public final TvSeriesAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, TvSeriesDetailActivity.class);
        Context context = this.adapter.context;
        // The item is looked up in the adapter's current items at click time. A null context
        // leaves the extra key null, and startActivity is then skipped.
        intent.putExtra(context != null ? context.getString(R.string.tv_series_detail_intent_key) : null, this.adapter.items.get(this.position).id);
        Context context2 = this.adapter.context;
        intent.putExtra(context2 != null ? context2.getString(R.string.tv_series_detail_intent_key_name) : null, this.adapter.items.get(this.position).originalTitle);
        Context context3 = this.adapter.context;
        if (context3 != null) {
            context3.startActivity(intent);
        }
    }

    public TvSeriesClickListener2(TvSeriesAdapter tvSeriesAdapter, int position) {
        this.adapter = tvSeriesAdapter;
        this.position = position;
    }
}
