/*
 * Opens the TV series detail screen for the tapped row of TvSeriesListAdapter4, sending the series
 * id and title as extras. Both values come from parallel lists in the adapter's Person data, ids
 * and titles, indexed by the stored position, so the two lists must line up row for row.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.TvSeriesDetailActivity;

import app.model.Person;

import java.util.List;

public final class TvSeriesClickListener4 implements View.OnClickListener {
    public final TvSeriesListAdapter4 adapter;
    public final int position;

    public TvSeriesClickListener4(TvSeriesListAdapter4 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, TvSeriesDetailActivity.class);
        Context context = adapter.context;

        String tvSeriesIdKey;
        if(context != null)
            tvSeriesIdKey = context.getString(R.string.tv_series_detail_intent_key);
        else tvSeriesIdKey = null;

        // Read at click time, so the id comes from whatever data the adapter holds when tapped; a
        // null data object or a null ids list gives a null id extra.
        Person data = adapter.tvSeriesData;
        List<String> list = data == null ? null : data.ids;
        String tvSerieId=null;
        if(list != null)
            tvSerieId = list.get(position);

        intent.putExtra(tvSeriesIdKey, tvSerieId);

        Context context3 = adapter.context;

        String tvSeriesNameKey;
        if(context3 != null)
            tvSeriesNameKey = context3.getString(R.string.tv_series_detail_intent_key_name);
        else tvSeriesNameKey = null;

        Person data2 = adapter.tvSeriesData;
        // The name extra comes from titles, not originalTitles; the adapter shows the original
        // title only in parentheses.
        List<String> list2 = data2 == null ? null : data2.titles;
        String tvSerieNme=null;
        if(list2 != null)
           tvSerieNme = list2.get(position);

        intent.putExtra(tvSeriesNameKey, tvSerieNme);

        Context context5 = adapter.context;
        if (context5 != null) {
            context5.startActivity(intent);
        }
    }
}
