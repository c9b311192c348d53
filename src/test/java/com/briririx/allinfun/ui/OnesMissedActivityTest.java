/*
 * Checks both tabs of the Ones missed screen under Robolectric, using rows seeded straight into
 * both databases with dates set relative to today through SavedRows.day. Setup installs ApiStandIn
 * and clears every table. Each test then writes its rows through write, opens OnesMissedActivity,
 * finds the tab's fragment once it is attached and waits for its progress bar to go. After that it
 * reads the count text, the list rows and the intent that a row tap starts. The seeded cases pin
 * the rules: a movie counts when it is saved, unwatched and already released, and a series counts
 * when it is started, unwatched and has aired episodes left unticked.
 */
package com.briririx.allinfun.ui;

import static com.briririx.allinfun.Waits.*;
import static com.briririx.allinfun.ui.SavedRows.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.data.EpisodeCheckBoxes;
import app.data.EpisodeInfo;
import app.data.MovieDetail;
import app.data.TvSeriesDetail;
import app.tvseries.tasks.MovieOnesMissedFragment;
import app.tvseries.tasks.TvSeriesOnesMissedFragment;

import com.briririx.allinfun.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.api.ApiStandIn;

/** Ones missed screen (menu → Ones missed): movies I missed, series I'm behind on. */
@RunWith(RobolectricTestRunner.class)
public class OnesMissedActivityTest {

    @Before
    public void setUp() {
        ApiStandIn.install();
        clear();
    }

    /**
     * Builds a saved movie released days from today, so negative values lie in the past, e.g. -60
     * is sixty days ago.
     */
    private static MovieDetail movie(String id, String title, int days, boolean watched) {
        return new MovieDetail(id, "tt" + id, title, "/p" + id + ".jpg", "7.0", day(days), watched, false, "Drama", "100", 0);
    }

    /**
     * Builds a saved series with the given season count and total episode count, first aired 400
     * days ago.
     */
    private static TvSeriesDetail show(String id, String title, boolean watched, String seasons, String total) {
        return new TvSeriesDetail(id, "tt" + id, title, "/s" + id + ".jpg", "8", watched, "Returning Series",
                day(-400), "Drama", seasons, false, false, "45", 0, total);
    }

    /**
     * Inserts one episode per offset, numbered from 1 in order, each airing offset days from
     * today; e.g. offsets -20, 3 give E1 twenty days ago and E2 three days ahead. It must be
     * called inside write.
     */
    private static void episodes(app.data.TvSeriesDao dao, String id, int season, int... offsets) {
        for (int i = 0; i < offsets.length; i++) {
            dao.insertEpisodeDetailed(new EpisodeInfo(id, "t", "S" + season + "E" + (i + 1), "/e.jpg", day(offsets[i]),
                    String.valueOf(season), String.valueOf(i + 1), String.valueOf(i + 1)));
        }
    }

    /**
     * The progress bar going away marks the end of the movie list's load.
     */
    private static MovieOnesMissedFragment moviesTab(OnesMissedActivity activity) {
        MovieOnesMissedFragment fragment = fragment(activity, MovieOnesMissedFragment.class);
        untilOrFail(() -> fragment.rootView.findViewById(R.id.movieOnesMissedProgressBar).getVisibility() == View.GONE);
        return fragment;
    }

    @Test
    public void missedMoviesAreSavedUnwatchedAndReleasedWithCountListAndTap() {
        write(() -> {
            app.data.MovieDao dao = movies().movieDao();
            // Two movies are missed, 1016 and 1006, being released and unwatched; 1002 is not out
            // yet and 1028 is watched, so both stay out.
            dao.insertMovie(movie("1016", "Old Harbor", -60, false));
            dao.insertMovie(movie("1006", "Last Week", -5, false));
            dao.insertMovie(movie("1002", "Not Out Yet", 3, false));
            dao.insertMovie(movie("1028", "Seen It", -2, true));
        });
        OnesMissedActivity activity = open(OnesMissedActivity.class);
        View root = moviesTab(activity).rootView;

        // The count covers both missed movies, even though the list shows only one row.
        assertEquals("2 movies", text(root, R.id.numOfMoviesMissedText));
        assertEquals(View.VISIBLE, root.findViewById(R.id.numOfMoviesMissedText).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.movie_ones_missed_no_item_view).getVisibility());
        // this build's limit: one row and the premium prompt while the list isn't empty
        assertEquals(View.VISIBLE, root.findViewById(R.id.onesMissedUpdatePremium).getVisibility());
        RecyclerView list = root.findViewById(R.id.movieOnesMissedListView);
        assertEquals(1, list.getAdapter().getItemCount());
        // The single shown row is movie 1016, with its release date in the stored format.
        View row = row(list, 0);
        assertEquals("Old Harbor", text(row, R.id.onesMissedMovieTitle));
        assertEquals(day(-60), text(row, R.id.onesMissedMovieReleaseDate));

        // Tapping passes the id and the title to the movie detail screen under its two keys.
        row.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1016", started.getStringExtra(str(R.string.movie_detail_intent_key)));
        assertEquals("Old Harbor", started.getStringExtra(str(R.string.movie_detail_intent_key_name)));
    }

    @Test
    public void noMissedMovieShowsTheEmptyView() {
        // With only an unreleased movie nothing is missed, so the empty view shows while the list
        // and the premium prompt hide.
        write(() -> movies().movieDao().insertMovie(movie("1002", "Not Out Yet", 3, false)));
        View root = moviesTab(open(OnesMissedActivity.class)).rootView;
        assertEquals(View.VISIBLE, root.findViewById(R.id.movie_ones_missed_no_item_view).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.movieOnesMissedListView).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.onesMissedUpdatePremium).getVisibility());
    }

    @Test
    public void startedSeriesWithAiredEpisodesUntickedCountTheMissedOnes() {
        write(() -> {
            app.data.TvSeriesDao dao = series().seriesDao();
            // 2 seasons, 10 episodes: season 1 all ticked (6), season 2: E1 ticked, E4 ticked but airs in 3 days
            dao.insertTvSeries(show("2001", "Harbor Street", false, "2", "10"));
            episodes(dao, "2001", 1, -400, -393, -386, -379, -372, -365);
            episodes(dao, "2001", 2, -20, -13, -6, 3);
            // Ticked episodes are stored per series-season key as one string of S#E# codes, each
            // followed by a dash.
            dao.insertEpisodes(new EpisodeCheckBoxes("2001-1", "S1E1-S1E2-S1E3-S1E4-S1E5-S1E6-"));
            dao.insertEpisodes(new EpisodeCheckBoxes("2001-2", "S2E1-S2E4-"));
            // never started
            dao.insertTvSeries(show("2002", "Not Started", false, "1", "3"));
            episodes(dao, "2002", 1, -30, -20, -10);
            // started, nothing aired left unticked
            dao.insertTvSeries(show("2004", "Up To Date", false, "1", "3"));
            episodes(dao, "2004", 1, -30, -20, 5);
            dao.insertEpisodes(new EpisodeCheckBoxes("2004-1", "S1E1-S1E2-"));
            // marked watched
            dao.insertTvSeries(show("2003", "Finished", true, "1", "3"));
            episodes(dao, "2003", 1, -30, -20, -10);
            dao.insertEpisodes(new EpisodeCheckBoxes("2003-1", "S1E1-"));
        });
        OnesMissedActivity activity = open(OnesMissedActivity.class);
        ((ViewPager2) activity.findViewById(R.id.onesMissedViewPager)).setCurrentItem(1, false);
        // The pager is moved to the series tab first so that fragment gets created; fragment()
        // then waits until it is attached.
        TvSeriesOnesMissedFragment fragment = fragment(activity, TvSeriesOnesMissedFragment.class);
        untilOrFail(() -> fragment.mView.findViewById(R.id.tvSeriesOnesMissedProgressBar).getVisibility() == View.GONE);

        // Only 2001 qualifies: 2002 has no ticks, 2004 has no aired unticked episode, and 2003 is
        // marked watched.
        assertEquals("1 series", text(fragment.mView, R.id.numOfTvSeriesMissedText));
        assertEquals(View.VISIBLE, fragment.mView.findViewById(R.id.onesMissedUpdatePremiumTvSeries).getVisibility());
        RecyclerView list = fragment.mView.findViewById(R.id.tvSeriesOnesMissedListView);
        View row = row(list, 0);
        assertEquals("Harbor Street", text(row, R.id.onesMissedTvSeriesTitle));
        // Two episodes are missed, S2E2 and S2E3, which aired 13 and 6 days ago and are unticked;
        // S2E4 is ticked and not yet aired, so it adds nothing.
        assertEquals("2 " + str(R.string.ones_missed_episodes), text(row, R.id.onesMissedTvSeriesNumOfEpisodesMissed));

        row.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TvSeriesDetailActivity.class.getName(), started.getComponent().getClassName());
        // The row passes the series id and title under the series detail keys.
        assertEquals("2001", started.getStringExtra(str(R.string.tv_series_detail_intent_key)));
        assertEquals("Harbor Street", started.getStringExtra(str(R.string.tv_series_detail_intent_key_name)));
    }
}
