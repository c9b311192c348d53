/*
 * Supplies a two-page ViewPager2 with statistics screens: position 0 builds a
 * MovieStatisticsFragment and position 1 a TvSeriesStatisticsFragment, each created new whenever
 * the pager asks for that page.
 */
package app.adapters;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.tvseries.tasks.MovieStatisticsFragment;
import app.tvseries.tasks.TvSeriesStatisticsFragment;

public final class ContentPagerAdapter extends FragmentStateAdapter {

    public ContentPagerAdapter(AppCompatActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment tab;

        switch (position) {
            case 0:
                tab = new MovieStatisticsFragment();
                break;
            case 1:
                tab = new TvSeriesStatisticsFragment();
                break;
            // Any position other than 0 or 1 falls back to the movie page; getItemCount returning
            // 2 keeps the pager from asking for others.
            default:
                tab = new MovieStatisticsFragment();
                break;
        }

        return tab;
    }
}
