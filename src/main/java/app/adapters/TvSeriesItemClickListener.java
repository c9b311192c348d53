/*
 * Opens the TV series detail screen for a tapped row of TvSeriesListAdapter3, sending that row's
 * original id and original title as extras under keys from string resources.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.TvSeriesDetailActivity;

import app.data.TvSeriesDetail;

import java.util.List;

public final class TvSeriesItemClickListener implements View.OnClickListener {
    public final TvSeriesListAdapter3 adapter;
    public final int position;

    public TvSeriesItemClickListener(TvSeriesListAdapter3 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, TvSeriesDetailActivity.class);
        Context context = adapter.context;
        String originalId;
        if(context != null)
            originalId = context.getString(R.string.tv_series_detail_intent_key);
        else originalId = null;
        // A null tvSeriesList or a null entry at the position gives a null id extra; an index past
        // the end of the list still throws from get.
        TvSeriesDetail detail = adapter.tvSeriesList == null ? null : adapter.tvSeriesList.get(position);
        intent.putExtra(originalId, detail == null ? null : detail.originalId);

        Context context2 = adapter.context;
        String originalTitle;
        if(context2 != null)
            originalTitle = context2.getString(R.string.tv_series_detail_intent_key_name);
        else originalTitle = null;

        // Same null handling as for the id: no list or no entry means a null title extra.
        List<TvSeriesDetail> list3 = adapter.tvSeriesList;
        String titleValue = null;
        if(list3 != null) {
            TvSeriesDetail detail2 = list3.get(position);
            if (detail2 != null)
                titleValue = detail2.originalTitle;
        }

        intent.putExtra(originalTitle, titleValue);
        Context context3 = adapter.context;
        // The activity is started only when the adapter has a context.
        if (context3 != null) {
            context3.startActivity(intent);
        }
    }
}
