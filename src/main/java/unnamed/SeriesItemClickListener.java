/*
 * Opens a series screen for one row of an upcoming list. Action 0 starts TvSeriesEpisodeActivity
 * with the episode's id, original title, season number, episode number and episodeTitleNum. Action
 * 1 starts TvSeriesDetailActivity with the id and original title. adapter must be an
 * UpcomingTvSeriesAdapter: its context supplies the extra keys, read from string resources, and
 * also starts the activity. Each value is read again from upcomingList at position, so the row
 * used is whatever sits at that index when the click arrives.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.adapters.UpcomingTvSeriesAdapter;
import app.model.TvSeriesEpisodeCredit;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.TvSeriesDetailActivity;
import com.briririx.allinfun.ui.TvSeriesEpisodeActivity;

import java.util.List;

public final class SeriesItemClickListener implements View.OnClickListener {

    /**
     * 0 opens the episode screen and 1 the detail screen; any other value ends in a
     * NullPointerException.
     */
    public final int action;
    /**
     * Index into the adapter's upcomingList, fixed when the listener is built. It must still be
     * within the list's range at click time, or get throws.
     */
    public final int position;
    public final Object adapter;

    public SeriesItemClickListener(int action, int position, Object adapter) {
        this.action = action;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0:
                // The Intent is built before any null check, so a null context still yields an
                // Intent, but the final check then skips the launch.
                Intent i = new Intent(((UpcomingTvSeriesAdapter)adapter).context,
                        TvSeriesEpisodeActivity.class);
                Context context = ((UpcomingTvSeriesAdapter)adapter).context;
                // Each key and value is null-tolerant: a null context gives a null key, and a null
                // list or element gives a null value.
                String item = context != null ? context.getString(R.string.tv_series_episode_intent_key) : null;
                List<TvSeriesEpisodeCredit> list =
                        ((UpcomingTvSeriesAdapter)adapter).upcomingList;
                TvSeriesEpisodeCredit tvSeriesEpisode =
                        list != null ? list.get(position) : null;

                i.putExtra(item,
                            tvSeriesEpisode != null ? tvSeriesEpisode.id : null);

                context = ((UpcomingTvSeriesAdapter)adapter).context;
                item = context != null ? context.getString(R.string.tv_series_episode_title_intent_key) : null;
                list = ((UpcomingTvSeriesAdapter)adapter).upcomingList;
                TvSeriesEpisodeCredit episode = list != null ? list.get(position) : null;
                i.putExtra(item, episode != null ? episode.originalTitle : null);

                context = ((UpcomingTvSeriesAdapter)adapter).context;
                item = context != null ?
                        context.getString(R.string.tv_series_season_num_intent_key) : null;
                list = ((UpcomingTvSeriesAdapter)adapter).upcomingList;
                // Seasons, episode numbers and titles are each fetched from the list again instead
                // of reusing the first element read.
                episode = list != null ? list.get(position) : null;
                i.putExtra(item, episode != null ? episode.seasonNum : null);

                context = ((UpcomingTvSeriesAdapter)adapter).context;
                item = context != null ?
                        context.getString(R.string.tv_series_episode_num_intent_key) : null;
                list = ((UpcomingTvSeriesAdapter)adapter).upcomingList;
                episode = list != null ? list.get(position) : null;
                i.putExtra(item,
                        episode != null ? episode.episodeNum : null);
                context = ((UpcomingTvSeriesAdapter)adapter).context;

                item = context != null ?
                        context.getString(R.string.tv_series_episode_num_title_intent_key) : null;
                list = ((UpcomingTvSeriesAdapter)adapter).upcomingList;
                episode = list != null ? list.get(position) : null;
                i.putExtra(item,
                        episode != null ? episode.episodeTitleNum : null);

                Context launchContext = ((UpcomingTvSeriesAdapter)adapter).context;
                // The activity starts only while the adapter has a context; otherwise the click
                // does nothing after the Intent is filled.
                if(launchContext != null) {
                    launchContext.startActivity(i);
                }
                return;
            case 1:
                Intent k = new Intent(((UpcomingTvSeriesAdapter)adapter).context,
                        TvSeriesDetailActivity.class);
                Context detailContext = ((UpcomingTvSeriesAdapter)adapter).context;
                String detailKey = detailContext != null ? detailContext.getString(R.string.tv_series_detail_intent_key) : null;
                List<TvSeriesEpisodeCredit> detailList = ((UpcomingTvSeriesAdapter)adapter).upcomingList;
                TvSeriesEpisodeCredit series = detailList != null ? detailList.get(position) : null;

                // The detail screen gets only the id and original title, under keys that differ
                // from the episode screen's keys.
                k.putExtra(detailKey,
                            series != null ? series.id : null);

                detailContext = ((UpcomingTvSeriesAdapter)adapter).context;
                detailKey = detailContext != null ?
                        detailContext.getString(R.string.tv_series_detail_intent_key_name) : null;
                detailList = ((UpcomingTvSeriesAdapter)adapter).upcomingList;
                series = detailList != null ? detailList.get(position) : null;
                k.putExtra(detailKey,
                        series != null ? series.originalTitle : null);

                detailContext = ((UpcomingTvSeriesAdapter)adapter).context;
                if(detailContext != null) {
                    detailContext.startActivity(k);
                }
                return;
            default:
                throw null;
        }
    }
}
