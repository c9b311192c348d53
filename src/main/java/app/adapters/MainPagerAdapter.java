/*
 * Supplies the pages for a two-page ViewPager2 hosted by an activity, building a new fragment each
 * time the pager asks for a page.
 */
package app.adapters;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.tvseries.tasks.MovieOnesMissedFragment;
import app.tvseries.tasks.MovieStatisticsFragment;
import app.tvseries.tasks.TvSeriesOnesMissedFragment;

public final class MainPagerAdapter extends FragmentStateAdapter {
    @Override
    public Fragment createFragment(int position) {
        // Position 0 gives the movie page and 1 the TV series page; any other index falls through
        // to the statistics fragment.
        if (position == 0) {
            return new MovieOnesMissedFragment();
        }
        if (position != 1) {
            return new MovieStatisticsFragment();
        }
        return new TvSeriesOnesMissedFragment();
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    public MainPagerAdapter(AppCompatActivity activity) {
        super(activity);
    }
}
