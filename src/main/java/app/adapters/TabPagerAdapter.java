/*
 * Feeds a two-page ViewPager2 with upcoming-release screens: position 0 builds an
 * UpcomingMoviesFragment and position 1 an UpcomingTvSeriesFragment, each created new on request.
 */
package app.adapters;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.tvseries.tasks.UpcomingMoviesFragment;
import app.tvseries.tasks.UpcomingTvSeriesFragment;

public final class TabPagerAdapter extends FragmentStateAdapter {

    public TabPagerAdapter(AppCompatActivity fragmentActivity) {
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
                tab = new UpcomingMoviesFragment();
                break;
            case 1:
                tab = new UpcomingTvSeriesFragment();
                break;
            // Any position other than 0 or 1 falls back to the movies page; getItemCount returning
            // 2 keeps the pager to those two.
            default:
                tab = new UpcomingMoviesFragment();
                break;
        }

        return tab;
    }
}
