package com.briririx.allinfun.ui;

import static com.briririx.allinfun.Waits.*;
import static com.briririx.allinfun.ui.SavedRows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import app.data.EpisodeCheckBoxes;
import app.data.MovieDetail;
import app.data.TvSeriesDetail;
import app.tvseries.tasks.MovieStatisticsFragment;
import app.tvseries.tasks.TvSeriesStatisticsFragment;

import com.briririx.allinfun.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.api.ApiStandIn;

/** Statistics screen (menu → Statistics): movie and series statistics, share. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {

    @Before
    public void setUp() {
        ApiStandIn.install();
        clear();
    }

    /**
     * Only the watched flag and the run time vary between movies; run time is a string, and the
     * first test passes the literal "null" to check that such a movie adds no minutes.
     */
    private static MovieDetail movie(String id, boolean watched, String runTime) {
        return new MovieDetail(id, "tt" + id, "Film " + id, "/p.jpg", "7.0", day(-100), watched, false, "Drama", runTime, 0);
    }

    /**
     * Only the season count and the per-episode run time vary; the statistics multiply ticked
     * episodes by that run time.
     */
    private static TvSeriesDetail show(String id, String seasons, String runTime) {
        return new TvSeriesDetail(id, "tt" + id, "Show " + id, "/s.jpg", "8", false, "Returning Series",
                day(-400), "Drama", seasons, false, false, runTime, 0, "20");
    }

    /**
     * The screen stores its share texts in the default shared preferences, so the tests read them
     * back from there.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(ctx());
    }

    /** Waits until the tab's statistics are shown; returns its view. */
    private static View tab(StatisticsActivity activity, Class<? extends Fragment> type, int progressId) {
        // Waits for the tab's progress bar to reach GONE, then idles the main looper so views
        // updated by posts after loading hold their final text.
        Fragment fragment = fragment(activity, type);
        untilOrFail(() -> fragment.getView().findViewById(progressId).getVisibility() == View.GONE);
        idle();
        return fragment.getView();
    }

    private static View movieTab(StatisticsActivity activity) {
        return tab(activity, MovieStatisticsFragment.class, R.id.statisticsMovieProgressBar);
    }

    private static View seriesTab(StatisticsActivity activity) {
        ((ViewPager2) activity.findViewById(R.id.statisticsViewPager)).setCurrentItem(1, false);
        return tab(activity, TvSeriesStatisticsFragment.class, R.id.statisticsTvSeriesProgressBar);
    }

    @Test
    public void movieStatisticsCountWatchedMoviesAndTheirTime() {
        // Watched: 100 + 125 = 225 minutes = 3 hours 45 minutes; the "null" run time still counts
        // as a watched movie but adds no time; 1001 is unwatched and is left out, so the count is
        // 3.
        write(() -> {
            movies().movieDao().insertMovie(movie("1016", true, "100"));
            movies().movieDao().insertMovie(movie("1028", true, "125"));
            movies().movieDao().insertMovie(movie("1006", true, "null"));
            movies().movieDao().insertMovie(movie("1001", false, "90"));
        });
        View root = movieTab(open(StatisticsActivity.class));
        assertEquals("3", text(root, R.id.number_of_movies_statistics));
        assertEquals("3 hours\n45 minutes", text(root, R.id.total_time_of_movies_statistics));
        // The share text is written after the views fill in, so the test waits for the key before
        // reading it.
        untilOrFail(() -> prefs().contains(str(R.string.statistics_movie_share)));
        String share = prefs().getString(str(R.string.statistics_movie_share), "");
        assertTrue(share, share.startsWith(str(R.string.general_statistics_header) + "\n"
                + str(R.string.number_of_movies_watched_header) + " 3\n"
                + str(R.string.total_time_of_movies_statistics_header) + " 3 hours, 45 minutes\n\n"));
    }

    @Test
    public void seriesStatisticsCountTickedEpisodesTimesRunTime() {
        // 2001 has 3 + 2 = 5 ticked episodes × 30 = 150 minutes, 2002 has 1 × 50 = 50, so the
        // total is 200 minutes = 3 hours 20 minutes; 2005 has no ticks, so only 2 series count.
        write(() -> {
            app.data.TvSeriesDao dao = series().seriesDao();
            dao.insertTvSeries(show("2001", "2", "30"));
            dao.insertEpisodes(new EpisodeCheckBoxes("2001-1", "S1E1-S1E2-S1E3-"));
            dao.insertEpisodes(new EpisodeCheckBoxes("2001-2", "S2E1-S2E2-"));
            dao.insertTvSeries(show("2002", "1", "50"));
            dao.insertEpisodes(new EpisodeCheckBoxes("2002-1", "S1E4-"));
            dao.insertTvSeries(show("2005", "1", "60")); // nothing ticked
        });
        View root = seriesTab(open(StatisticsActivity.class));
        assertEquals("2", text(root, R.id.number_of_tv_series_statistics));
        assertEquals("3 hours\n20 minutes", text(root, R.id.total_time_of_tv_series_statistics));
        untilOrFail(() -> prefs().contains(str(R.string.statistics_tv_series_share)));
        String share = prefs().getString(str(R.string.statistics_tv_series_share), "");
        assertTrue(share, share.startsWith(str(R.string.general_statistics_header) + "\n"
                + str(R.string.number_of_tv_series_watched_header) + " 2\n"
                + str(R.string.total_time_of_tv_series_statistics_header) + " 3 hours, 20 minutes\n\n"));
    }

    @Test
    public void shareSendsTheSelectedTabsText() {
        write(() -> {
            movies().movieDao().insertMovie(movie("1016", true, "100"));
            series().seriesDao().insertTvSeries(show("2001", "1", "30"));
            series().seriesDao().insertEpisodes(new EpisodeCheckBoxes("2001-1", "S1E1-"));
        });
        StatisticsActivity activity = open(StatisticsActivity.class);
        // The share item lives on the toolbar's menu, so the test fetches it there and calls
        // onOptionsItemSelected directly.
        Menu menu = ((Toolbar) activity.findViewById(R.id.statisticsToolbar)).getMenu();
        movieTab(activity);
        untilOrFail(() -> prefs().contains(str(R.string.statistics_movie_share)));
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.statisticsShare)));
        // The started intent wraps the real send intent under EXTRA_INTENT, as a chooser does, so
        // the ACTION_SEND intent is taken out of it.
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(prefs().getString(str(R.string.statistics_movie_share), null), sent.getStringExtra(Intent.EXTRA_TEXT));

        // After the switch, the same menu item must send the series text, not the movie text it
        // sent before.
        seriesTab(activity);
        untilOrFail(() -> prefs().contains(str(R.string.statistics_tv_series_share)));
        activity.onOptionsItemSelected(menu.findItem(R.id.statisticsShare));
        sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String seriesText = prefs().getString(str(R.string.statistics_tv_series_share), null);
        // One ticked episode × 30 minutes gives 30 minutes, which stays below an hour and so is
        // printed in minutes alone.
        assertTrue(seriesText.contains("30 " + str(R.string.minutes)));
        assertEquals(seriesText, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void totalTimeStepsFromMinutesToWeeks() {
        // Every unit except minutes is followed by a newline, so each larger unit starts a new
        // line above the smaller ones.
        String m = " " + str(R.string.minutes), h = " " + str(R.string.hours) + "\n",
                d = " " + str(R.string.days) + "\n", w = " " + str(R.string.weeks) + "\n";
        // The steps sit on each unit boundary: 60 minutes, 1440 (a day), 10080 (a week). 11000 =
        // 10080 + 920 gives 1 week, 0 days, 15 hours and 20 minutes.
        String[][] steps = {
                {"59", "59" + m},
                {"60", "1" + h + "0" + m},
                {"1439", "23" + h + "59" + m},
                {"1440", "1" + d + "0" + h + "0" + m},
                {"10079", "6" + d + "23" + h + "59" + m},
                {"10080", "1" + w + "0" + d + "0" + h + "0" + m},
                {"11000", "1" + w + "0" + d + "15" + h + "20" + m}};
        // Each step saves a movie and a one-episode series with the same run time, so both tabs
        // must show the same text.
        for (String[] step : steps) {
            // Clearing again per step keeps rows from the previous step out of the totals.
            clear();
            write(() -> {
                movies().movieDao().insertMovie(movie("1016", true, step[0]));
                series().seriesDao().insertTvSeries(show("2001", "1", step[0]));
                series().seriesDao().insertEpisodes(new EpisodeCheckBoxes("2001-1", "S1E1-"));
            });
            StatisticsActivity activity = open(StatisticsActivity.class);
            // step[0] is the assertion message, so a failure names the minute count that broke.
            assertEquals(step[0], step[1], text(movieTab(activity), R.id.total_time_of_movies_statistics));
            assertEquals(step[0], step[1], text(seriesTab(activity), R.id.total_time_of_tv_series_statistics));
        }
    }
}
