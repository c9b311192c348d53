/*
 * Drives the Upcoming screen under Robolectric. Each test writes releases into the movie or series
 * database at day offsets from today, stores an interval index in the default SharedPreferences,
 * and opens UpcomingOnesActivity. It then waits until the tab's RecyclerView is visible before
 * reading rows. The assertions check which entries fall inside the interval, their order by day,
 * the date label that label() rebuilds, the person and job line, and the Intent a row tap starts.
 * The last test presets the interstitial opening counter instead.
 */
package com.briririx.allinfun.ui;

import static com.briririx.allinfun.Waits.*;
import static com.briririx.allinfun.ui.SavedRows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.data.CastMember;
import app.data.CrewMember;
import app.data.EpisodeInfo;
import app.data.MovieDetail;
import app.data.MoviePersonInput;
import app.data.PersonCredit;
import app.data.TvSeriesDetail;
import app.tvseries.tasks.UpcomingMoviesFragment;
import app.tvseries.tasks.UpcomingTvSeriesFragment;

import com.briririx.allinfun.free.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.api.ApiStandIn;

/** Upcoming screen (menu → Upcoming): movies tab, series tab, the interstitial counter. */
@RunWith(RobolectricTestRunner.class)
public class UpcomingOnesActivityTest {

    @Before
    public void setUp() {
        // install() starts the server only on its first call; later calls find the port property
        // and only re-check the URL routing.
        ApiStandIn.install();
        clear();
    }

    /**
     * Each movie gets imdb id "tt" + id and poster "/p" + id + ".jpg", so movie("1002", …, 1)
     * releases on day(1) with the poster /p1002.jpg that the credit for 1002 also uses.
     */
    private static MovieDetail movie(String id, String title, int days) {
        return new MovieDetail(id, "tt" + id, title, "/p" + id + ".jpg", "7.0", day(days), false, false, "Drama", "100", 0);
    }

    private static void interval(int prefKey, int index) {
        // commit() writes synchronously, so the value is stored before open() starts the activity;
        // it is a spinner position, not a number of days.
        PreferenceManager.getDefaultSharedPreferences(ctx()).edit().putInt(str(prefKey), index).commit();
    }

    /**
     * Example: label(3) gives day(3) + "\n(3 " + the days_left string + ")", while offsets 0 and 1
     * use the today and tomorrow strings instead of a count.
     */
    private static String label(int days) {
        return day(days) + "\n(" + (days == 0 ? str(R.string.today) : days == 1 ? str(R.string.tomorrow)
                : days + " " + str(R.string.days_left)) + ")";
    }

    @Test
    public void upcomingMoviesWithinTheIntervalSortedDedupedAndTappable() {
        // Credit 1002 repeats a saved movie, credit 1010 exists only as a credit, and credit 1011
        // belongs to person 3002.
        write(() -> {
            app.data.MovieDao dao = movies().movieDao();
            dao.insertMovie(movie("1001", "Today Film", 0));
            dao.insertMovie(movie("1002", "Tomorrow Film", 1));
            dao.insertMovie(movie("1003", "Last Day Film", 3));
            dao.insertMovie(movie("1004", "Day Past Film", 4));
            dao.insertMovie(movie("1005", "Yesterday Film", -1));
            dao.insertMoviePerson(new CrewMember("3001", "nm1", "Ada Lane", "/a.jpg", "Acting", false, true));
            // Person 3002 differs from 3001 in department and in the last constructor flag, false
            // against true; the assertions expect that person's credit, "No Calendar Film", to be
            // absent.
            dao.insertMoviePerson(new CrewMember("3002", "nm2", "Bo Reed", "/b.jpg", "Directing", false, false));
            dao.insertPersonMovie(new PersonCredit("1002", "3001", "Ada Lane", "Actor", "Tomorrow Film", "/p1002.jpg", day(1)));
            dao.insertPersonMovie(new PersonCredit("1010", "3001", "Ada Lane", "Actor", "Credit Film", "/p1010.jpg", day(2)));
            dao.insertPersonMovie(new PersonCredit("1011", "3002", "Bo Reed", "Director", "No Calendar Film", "/p1011.jpg", day(1)));
        });
        interval(R.string.upcoming_movies_time_interval_preference, 1); // 3 days

        UpcomingOnesActivity activity = open(UpcomingOnesActivity.class);
        TabLayout tabs = activity.findViewById(R.id.upcomingOnesTabLayout);
        assertEquals(str(R.string.movies_user), tabs.getTabAt(0).getText().toString());
        UpcomingMoviesFragment fragment = fragment(activity, UpcomingMoviesFragment.class);
        RecyclerView list = fragment.rootView.findViewById(R.id.upComingMoviesListView);
        untilOrFail(() -> list.getVisibility() == View.VISIBLE);

        // Index 1 spans today through day 3 inclusive: saved days 0, 1 and 3 plus credit 1010 on
        // day 2 make four rows, while day 4 and yesterday drop out and 1002 is counted once.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("4 movies", text(fragment.rootView, R.id.numOfUpcomingMoviesText));
        String[] titles = {"Today Film", "Tomorrow Film", "Credit Film", "Last Day Film"};
        int[] days = {0, 1, 2, 3};
        for (int i = 0; i < titles.length; i++) {
            View row = row(list, i);
            assertEquals(titles[i], text(row, R.id.upcomingMovieTitle));
            assertEquals(label(days[i]), text(row, R.id.upcomingMovieReleaseDate));
        }
        // the saved movie 1002 is also Ada's credit: one entry, with the person and job
        assertEquals("Ada Lane\n(Actor)", text(row(list, 1), R.id.upcomingMovieJob));
        // A saved movie with no matching credit shows an empty job line.
        assertEquals("", text(row(list, 0), R.id.upcomingMovieJob));

        // Row 2 is the credit-only movie, so a credit opens MovieDetailActivity with the credit's
        // movie id and title just as a saved movie would.
        row(list, 2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1010", started.getStringExtra(str(R.string.movie_detail_intent_key)));
        assertEquals("Credit Film", started.getStringExtra(str(R.string.movie_detail_intent_key_name)));
    }

    @Test
    public void intervalSpinnerStoresTheChoiceAndRefiltersFromTodayToTheLastDay() {
        write(() -> {
            app.data.MovieDao dao = movies().movieDao();
            dao.insertMovie(movie("1001", "Today Film", 0));
            dao.insertMovie(movie("1002", "Tomorrow Film", 1));
            dao.insertMovie(movie("1003", "Day Two Film", 2));
            dao.insertMovie(movie("1004", "Day Thirty Film", 30));
            dao.insertMovie(movie("1005", "Day Thirty-One Film", 31));
        });
        interval(R.string.upcoming_movies_time_interval_preference, 0); // 1 day
        UpcomingOnesActivity activity = open(UpcomingOnesActivity.class);
        UpcomingMoviesFragment fragment = fragment(activity, UpcomingMoviesFragment.class);
        RecyclerView list = fragment.rootView.findViewById(R.id.upComingMoviesListView);
        untilOrFail(() -> list.getVisibility() == View.VISIBLE);
        // At index 0 only today's and tomorrow's movies fall inside.
        assertEquals(2, list.getAdapter().getItemCount());

        Spinner spinner = fragment.rootView.findViewById(R.id.upcomingMoviesSpinner);
        assertEquals(5, spinner.getCount());
        spinner.setSelection(4); // 30 days
        idle();
        // Read with -1 as the default so that a key that was never written fails the assertion.
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(ctx())
                .getInt(str(R.string.upcoming_movies_time_interval_preference), -1));
        // The test waits for the new count rather than asserting at once; days 0, 1, 2 and 30
        // stay, and day 31 is one past the end.
        untilOrFail(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("Day Thirty Film", text(row(list, 3), R.id.upcomingMovieTitle));
        assertEquals(label(30), text(row(list, 3), R.id.upcomingMovieReleaseDate));
    }

    @Test
    public void upcomingSeriesEpisodesAndCreditsOpenTheirScreens() {
        // Series 2003 has status Ended, and 2004 has false in the twelfth constructor argument
        // where the others have true; both have an episode today, yet neither is expected in the
        // list.
        write(() -> {
            app.data.TvSeriesDao dao = series().seriesDao();
            dao.insertTvSeries(new TvSeriesDetail("2001", "tt2001", "Harbor Street", "/s.jpg", "8", false,
                    "Returning Series", day(-400), "Drama", "1", false, true, "45", 0, "6"));
            dao.insertTvSeries(new TvSeriesDetail("2003", "tt2003", "Ended Show", "/e.jpg", "8", false,
                    "Ended", day(-400), "Drama", "1", false, true, "45", 0, "2"));
            dao.insertTvSeries(new TvSeriesDetail("2004", "tt2004", "No Calendar Show", "/n.jpg", "8", false,
                    "Returning Series", day(-400), "Drama", "1", false, false, "45", 0, "2"));
            int[] offsets = {-1, 0, 1, 7, 8};
            for (int i = 0; i < offsets.length; i++) {
                dao.insertEpisodeDetailed(new EpisodeInfo("2001", "Harbor Street", "S1E" + (i + 1), "/e" + i + ".jpg",
                        day(offsets[i]), "1", String.valueOf(i + 1), String.valueOf(i + 1)));
            }
            dao.insertEpisodeDetailed(new EpisodeInfo("2003", "Ended Show", "S1E1", "/x.jpg", day(0), "1", "1", "1"));
            dao.insertEpisodeDetailed(new EpisodeInfo("2004", "No Calendar Show", "S1E1", "/y.jpg", day(0), "1", "1", "1"));
            dao.insertPeople(new CastMember("3005", "nm5", "Cy Moss", "/c.jpg", "Acting", false, true));
            // Series 2006 is not saved, so its row can only come from this credit.
            dao.insertPersonTvSeries(new MoviePersonInput("2006", "3005", "Cy Moss", "Actor", "Night Shift", "/ns.jpg", day(2)));
        });
        interval(R.string.upcoming_tv_series_time_interval_preference, 2); // 7 days

        UpcomingOnesActivity activity = open(UpcomingOnesActivity.class);
        ((ViewPager2) activity.findViewById(R.id.upcomingOnesViewPager)).setCurrentItem(1, false);
        UpcomingTvSeriesFragment fragment = fragment(activity, UpcomingTvSeriesFragment.class);
        RecyclerView list = fragment.rootView.findViewById(R.id.upComingTvSeriesListView);
        untilOrFail(() -> list.getVisibility() == View.VISIBLE);

        // Index 2 spans days 0 through 7: S1E2, S1E3 and S1E4 plus the day-2 credit make four
        // rows, while S1E1 (yesterday) and S1E5 (day 8) drop out.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("4 series", text(fragment.rootView, R.id.numOfUpcomingTvSeriesText));
        String[] titles = {"Harbor Street\n(S1E2)", "Harbor Street\n(S1E3)", "Night Shift", "Harbor Street\n(S1E4)"};
        int[] days = {0, 1, 2, 7};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(row(list, i), R.id.upcomingTvSeriesTitle));
            assertEquals(label(days[i]), text(row(list, i), R.id.upcomingTvSeriesReleaseDate));
        }
        assertEquals("Cy Moss\n(Actor)", text(row(list, 2), R.id.upcomingTvSeriesJob));

        // Row 1 is S1E3, built with i = 2, whose season argument is "1" and whose last two
        // arguments are both "3".
        row(list, 1).performClick();
        Intent episode = shadowOf(activity).getNextStartedActivity();
        assertEquals(TvSeriesEpisodeActivity.class.getName(), episode.getComponent().getClassName());
        assertEquals("2001", episode.getStringExtra(str(R.string.tv_series_episode_intent_key)));
        assertEquals("Harbor Street", episode.getStringExtra(str(R.string.tv_series_episode_title_intent_key)));
        assertEquals("1", episode.getStringExtra(str(R.string.tv_series_season_num_intent_key)));
        assertEquals("3", episode.getStringExtra(str(R.string.tv_series_episode_num_intent_key)));
        row(list, 2).performClick();
        Intent credit = shadowOf(activity).getNextStartedActivity();
        assertEquals(TvSeriesDetailActivity.class.getName(), credit.getComponent().getClassName());
        assertEquals("2006", credit.getStringExtra(str(R.string.tv_series_detail_intent_key)));
    }

    @Test
    public void everySeventhOpeningAsksForAnInterstitialAndGoesOnWithoutOne() {
        // Preset to 5, so the two openings below bring it to 7 and the second one is the seventh.
        PreferenceManager.getDefaultSharedPreferences(ctx()).edit().putInt(str(R.string.upcoming_ones_ad_counter), 5).commit();
        open(UpcomingOnesActivity.class);
        UpcomingOnesActivity seventh = open(UpcomingOnesActivity.class);
        idle();
        assertEquals(7, PreferenceManager.getDefaultSharedPreferences(ctx()).getInt(str(R.string.upcoming_ones_ad_counter), 0));
        assertNull(seventh.interstitialAd); // the stand-in has no fill
        // With no ad, the screen still shows the pager and the movie list still loads.
        assertTrue(seventh.findViewById(R.id.upcomingOnesViewPager).isShown());
        UpcomingMoviesFragment fragment = fragment(seventh, UpcomingMoviesFragment.class);
        untilOrFail(() -> fragment.rootView.findViewById(R.id.upComingMoviesListView).getVisibility() == View.VISIBLE);
    }
}
