/*
 * Opens TvSeriesDetailActivity for one row of TopBottomListAdapter and passes the id and name at
 * that position as extras. Unlike the summary-based listener, it reads parallel lists from the
 * adapter's detail at click time. A null detail or a null list leaves that extra null rather than
 * throwing.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.TvSeriesDetailActivity;

public final class TopBottomClickListener implements View.OnClickListener{

    public final TopBottomListAdapter adapter;
    public final int position;

    public TopBottomClickListener(TopBottomListAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(adapter.context, TvSeriesDetailActivity.class);
        // When ids and names are present, both must be at least as long as the row count, or
        // get(position) throws.
        intent.putExtra(adapter.context != null ? adapter.context.getString(R.string.tv_series_detail_intent_key) : null, adapter.detail != null && adapter.detail.ids != null ? adapter.detail.ids.get(position) : null);
        intent.putExtra(adapter.context != null ? adapter.context.getString(R.string.tv_series_detail_intent_key_name) : null, adapter.detail != null && adapter.detail.names != null ? adapter.detail.names.get(position) : null);
        if (adapter.context != null)
        {
            adapter.context.startActivity(intent);
        }

    }
}
