/*
 * Opens TvSeriesDetailActivity for the series at one list position and passes its id and original
 * title as intent extras keyed by string resources. The adapter and position are fixed at
 * construction, but items is read at click time, so the extras carry whatever that index holds
 * when the row is tapped.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.TvSeriesDetailActivity;

public final class SeriesClickListener implements View.OnClickListener{

    public final SeriesListAdapter adapter;
    public final int position;

    public SeriesClickListener(SeriesListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(adapter.context, TvSeriesDetailActivity.class);
        intent.putExtra(adapter.context != null ? adapter.context.getString(R.string.tv_series_detail_intent_key) : null, adapter.items.get(position).id);
        intent.putExtra(adapter.context != null ? adapter.context.getString(R.string.tv_series_detail_intent_key_name) : null, adapter.items.get(position).originalTitle);
        if (adapter.context != null)
        {
            adapter.context.startActivity(intent);
        }

    }
}
