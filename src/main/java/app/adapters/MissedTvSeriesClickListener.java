/*
 * Opens TvSeriesDetailActivity for the series at a fixed adapter position, passing its originalId
 * and originalTitle as extras under keys read from string resources. The adapter's tvSeriesItems
 * list is read at click time, so it decides which series opens.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.TvSeriesDetailActivity;

public final class MissedTvSeriesClickListener implements View.OnClickListener {
    public final MissedTvSeriesAdapter adapter;
    public final int position;

    public MissedTvSeriesClickListener(MissedTvSeriesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View clickedImage) {
        Intent singleTvSeriesIntent = new Intent(adapter.context, TvSeriesDetailActivity.class);
        Context context = adapter.context;
        // With a null context the extra key is null, and the check at the end skips startActivity,
        // so nothing opens.
        singleTvSeriesIntent.putExtra(context != null ? context.getString(R.string.tv_series_detail_intent_key):null, adapter.tvSeriesItems.get(position).originalId);

        context = adapter.context;
        singleTvSeriesIntent.putExtra(context != null ? context.getString(R.string.tv_series_detail_intent_key_name):null, adapter.tvSeriesItems.get(position).originalTitle);

        context = adapter.context;
        if (context != null) {
            context.startActivity(singleTvSeriesIntent);
        }
    }
}
