/*
 * Supplies the two pages of a ViewPager2: page 0 is a new MoviesFragment and page 1 a new
 * TvSeriesFragment, each built when the pager asks for it.
 */
package app.adapters;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.tvseries.tasks.MoviesFragment;
import app.tvseries.tasks.TvSeriesFragment;

public final class DetailPagerAdapter extends FragmentStateAdapter {

    public DetailPagerAdapter(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public Fragment createFragment(int i) {
        if (i == 0) {
            return new MoviesFragment();
        } else if (i == 1) {
            return new TvSeriesFragment();
        } else {
            return new MoviesFragment();
        }
    }
}
