/*
 * Supplies the three search pages of a ViewPager2 host activity, creating a new fragment for a
 * page index whenever the pager asks for one.
 */
package app.adapters;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.tvseries.tasks.SearchByMovieFragment;
import app.tvseries.tasks.SearchByTvSeriesFragment;
import com.briririx.allinfun.ui.SearchByMoviePersonFragment;

public final class MainPagerAdapter2 extends FragmentStateAdapter {
    public MainPagerAdapter2(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public int getItemCount() {
        // Must match the cases in createFragment: positions 0, 1 and 2 map to movie, TV series and
        // person search.
        return 3;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new SearchByMovieFragment();
            case 1:
                return new SearchByTvSeriesFragment();
            case 2:
                return new SearchByMoviePersonFragment();
            // Any position outside 0 to 2 falls back to the movie search page.
            default:
                return new SearchByMovieFragment();
        }
    }
}
