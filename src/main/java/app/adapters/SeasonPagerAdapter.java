/*
 * Builds one TvSeriesSeasonsFragment page per season of a TV series and hands each page the series
 * id and its season number through fragment arguments.
 */
package app.adapters;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.tvseries.tasks.TvSeriesSeasonsFragment;

public final class SeasonPagerAdapter extends FragmentStateAdapter {
    /**
     * Page count; the pages map to seasons 1 through seasonCount.
     */
    public int seasonCount;
    public String tvSeriesId;

    public SeasonPagerAdapter(AppCompatActivity activity, int seasonCountM, String tvSeriesIdM) {
        super(activity);
        seasonCount = seasonCountM;
        tvSeriesId = tvSeriesIdM;
    }

    @Override
    public int getItemCount() {
        return seasonCount;
    }

    @Override
    public Fragment createFragment(int position) {
        TvSeriesSeasonsFragment tvSeriesSeasonsFragment = new TvSeriesSeasonsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tv_series_id", tvSeriesId);
        // Positions start at zero while season numbers start at one, so position 0 is stored as
        // the string "1".
        bundle.putString("tv_series_season_num", String.valueOf(position + 1));
        tvSeriesSeasonsFragment.setArguments(bundle);
        return tvSeriesSeasonsFragment;
    }
}
