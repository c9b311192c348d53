/*
 * Tests the seasons screen, opened with a series id, title and season count, using ApiStandIn
 * data. The tests check the tabs and each season's list, and how ticking episodes is stored. A
 * season list holds a header row at position 0, then one row per episode, so episode e sits at
 * position e. Ticks are stored per "seriesId-season" key as a string of "S{season}E{episode}-"
 * tokens. Saved background writes are awaited with settle() before the DAO is read. setUp clears
 * the database, and some tests save series 2003 first so that finishing its last season can mark
 * it watched.
 */
package com.briririx.allinfun.ui;

import static com.briririx.allinfun.Waits.io;
import static com.briririx.allinfun.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.TvSeriesSeasonsAdapter;
import app.data.EpisodeCheckBoxes;
import app.data.TvSeriesDao;
import app.data.TvSeriesDetail;
import app.tvseries.tasks.TvSeriesSeasonsFragment;
import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.free.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.api.ApiStandIn;

/** The seasons screen (from the detail screen's Seasons button) and its tick rules; series 2003 ended after 3 seasons of 12. */
@RunWith(RobolectricTestRunner.class)
public class TvSeriesSeasonsActivityTest {

    private Context ctx;
    private TvSeriesDao dao;

    @Before
    public void setUp() {
        ApiStandIn.install();
        ctx = RuntimeEnvironment.getApplication();
        TvSeriesDatabase db = TvSeriesDatabase.getInstance(ctx);
        io(() -> { db.clearAllTables(); return null; });
        dao = db.seriesDao();
    }

    private TvSeriesSeasonsActivity open(String id, String title, String seasons) {
        return open(id, title, seasons, false);
    }

    /** With recreate, the screen is rebuilt from its saved state after the start, as after a rotation. */
    private TvSeriesSeasonsActivity open(String id, String title, String seasons, boolean recreate) {
        Intent intent = new Intent(ctx, TvSeriesSeasonsActivity.class)
                .putExtra(ctx.getString(R.string.tv_series_seasons_intent_key), id)
                .putExtra(ctx.getString(R.string.tv_series_seasons_intent_key_name), title)
                .putExtra(ctx.getString(R.string.tv_series_seasons_intent_key_num_seasons), seasons);
        ActivityController<TvSeriesSeasonsActivity> screen = Robolectric.buildActivity(TvSeriesSeasonsActivity.class, intent).setup();
        return (recreate ? screen.recreate() : screen).get();
    }

    /** Shows season n (1-based) and waits until its header, episodes and stored ticks are loaded. */
    private RecyclerView season(TvSeriesSeasonsActivity a, int n) throws InterruptedException {
        ((ViewPager2) a.findViewById(R.id.tvSeriesSeasonsViewPager)).setCurrentItem(n - 1, false);
        until(() -> a.getSupportFragmentManager().findFragmentByTag("f" + (n - 1)) != null);
        TvSeriesSeasonsFragment f = (TvSeriesSeasonsFragment) a.getSupportFragmentManager().findFragmentByTag("f" + (n - 1));
        TvSeriesSeasonsAdapter adapter = f.seasonsAdapter;
        until(() -> adapter.getDataLoaded() && adapter.getItemCount() > 0);
        RecyclerView list = f.requireView().findViewById(R.id.tvSeriesEpisodesListView);
        relayout(list);
        return list;
    }

    private static void relayout(RecyclerView list) {
        // A 20000-pixel height lets all 13 rows (a header and 12 episodes) be laid out and bound
        // at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
    }

    private static View row(RecyclerView list, int pos) {
        // Laying out again before each lookup picks up rows rebound after a click.
        relayout(list);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static CheckBox box(RecyclerView list, int episode) {
        return row(list, episode).findViewById(R.id.tvSeriesEpisodeCheckBox);
    }

    private String stored(String key) throws InterruptedException {
        // settle() runs first so the tick's background write has finished; a missing row comes
        // back as null, not as an empty string.
        settle();
        EpisodeCheckBoxes row = io(() -> dao.getEpisodesByTvSeriesId(key));
        return row == null ? null : row.episodeCheckBoxes;
    }

    private static void settle() throws InterruptedException {
        // About 15 × 50 ms of sleeps, each followed by a main-looper idle, give background work
        // time to finish and run what it posts back; the last idle runs anything posted during the
        // final sleep.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void saveSeries(String id) {
        // Series 2003 is saved as Ended, with 3 seasons and 36 episodes.
        io(() -> { dao.insertTvSeries(new TvSeriesDetail(id, "tt", "Frontier Station", "p", "9.4", false, "Ended", "2010-01-01", "{}", "3", true, true, "47", 0, "36")); return null; });
    }

    @Test
    public void oneTabPerSeason() {
        TvSeriesSeasonsActivity a = open("2003", "Frontier Station", "3");
        assertEquals("Frontier Station - " + ctx.getString(R.string.seasons), ((TextView) a.findViewById(R.id.tvSeriesSeasonsTitleText)).getText().toString());
        TabLayout tabs = a.findViewById(R.id.tvSeriesSeasonsTabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(ctx.getString(R.string.season) + " 3", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void recreatedScreenShowsTheSameSeasons() throws Exception {
        TvSeriesSeasonsActivity a = open("2003", "Frontier Station", "3", true);
        assertEquals("Frontier Station - " + ctx.getString(R.string.seasons), ((TextView) a.findViewById(R.id.tvSeriesSeasonsTitleText)).getText().toString());
        // Season 2 still shows 13 rows after the rebuild: the header plus 12 episodes.
        assertEquals(13, season(a, 2).getAdapter().getItemCount());
    }

    @Test
    public void unsavedSeriesWhoseDetailsFailShowsNoEpisodesAndDoesNotCrash() {
        // the adapter's loads run in GlobalScope: a throw there reaches the thread's uncaught handler, not the test
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions reaching the default handler are collected instead of ending the run, and the
        // old handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            TvSeriesSeasonsActivity a = open("2999", "Unknown", "1");
            // until(() -> false) is used here as a fixed wait: unlike untilOrFail, the test relies
            // on it returning at its time limit, which gives the failing load time to finish.
            until(() -> false);
            TvSeriesSeasonsFragment f = (TvSeriesSeasonsFragment) a.getSupportFragmentManager().findFragmentByTag("f0");
            assertEquals(0, f.seasonsAdapter.getItemCount());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Any collected exception fails the test after the handler has been restored.
        assertEquals(java.util.List.of(), crashes);
    }

    @Test
    @Config(qualifiers = "ar-ldrtl")
    public void rightToLeftTabsPutTheNumberFirst() {
        TabLayout tabs = open("2003", "Frontier Station", "3").findViewById(R.id.tvSeriesSeasonsTabLayout);
        assertEquals("2" + ctx.getString(R.string.season), tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void seasonShowsHeaderAndEpisodes() throws Exception {
        RecyclerView list = season(open("2003", "Frontier Station", "3"), 2);
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("Season 2", ((TextView) row(list, 0).findViewById(R.id.tvSeriesSeasonTitleText)).getText().toString());
        assertTrue(((TextView) row(list, 0).findViewById(R.id.tvSeriesSeasonOverviewText)).getText().toString().contains("Frontier Station"));
        // Position 3 is episode 3; its info text starts with the number, the title and a line
        // break before a parenthesised part.
        assertTrue(((TextView) row(list, 3).findViewById(R.id.tvSeriesEpisodeInfo)).getText().toString().startsWith("3. Episode 3\n("));
    }

    @Test
    public void tickingAnEpisodeTogglesItsToken() throws Exception {
        RecyclerView list = season(open("2003", "Frontier Station", "3"), 1);
        // Ticking adds a token at the end, and unticking removes only that token: S1E2- then
        // S1E2-S1E10- then S1E10-.
        box(list, 2).performClick();
        assertEquals("S1E2-", stored("2003-1"));
        box(list, 10).performClick();
        assertEquals("S1E2-S1E10-", stored("2003-1"));
        box(list, 2).performClick();
        assertEquals("S1E10-", stored("2003-1"));
        // Reopened, the screen shows the stored ticks.
        RecyclerView again = season(open("2003", "Frontier Station", "3"), 1);
        assertTrue(box(again, 10).isChecked());
        assertFalse(box(again, 1).isChecked());
    }

    @Test
    public void tickingInASavedSeriesIsStored() throws Exception {
        saveSeries("2003");
        RecyclerView list = season(open("2003", "Frontier Station", "3"), 2);
        box(list, 4).performClick();
        assertEquals("S2E4-", stored("2003-2"));
    }

    @Test
    public void wholeSeasonTicksAndUnticksEveryEpisode() throws Exception {
        RecyclerView list = season(open("2003", "Frontier Station", "3"), 1);
        // The header button ticks all 12 episodes in order; a second press leaves an empty string
        // rather than deleting the row.
        row(list, 0).findViewById(R.id.tvSeriesSeasonsCheckButton).performClick();
        StringBuilder all = new StringBuilder();
        for (int e = 1; e <= 12; e++) all.append("S1E").append(e).append("-");
        assertEquals(all.toString(), stored("2003-1"));
        assertTrue(box(list, 12).isChecked());
        row(list, 0).findViewById(R.id.tvSeriesSeasonsCheckButton).performClick();
        assertEquals("", stored("2003-1"));
        assertFalse(box(list, 1).isChecked());
    }

    @Test
    public void lastEpisodeOfAnEndedSeriesMarksItWatched() throws Exception {
        saveSeries("2003");
        TvSeriesSeasonsActivity a = open("2003", "Frontier Station", "3");
        RecyclerView second = season(a, 2);
        box(second, 12).performClick();
        // Calling stored() here only makes the test wait for the write; the last episode of season
        // 2 must not mark the series watched.
        stored("2003-2");
        assertTrue(io(() -> dao.getWatchedByTvSeriesId("2003")).isEmpty());
        RecyclerView last = season(a, 3);
        // Episode 12 of season 3 is the last episode of an ended series, so ticking it adds a
        // watched row and sets isWatched; unticking it reverses both.
        box(last, 12).performClick();
        stored("2003-3");
        assertEquals(1, io(() -> dao.getWatchedByTvSeriesId("2003")).size());
        assertTrue(io(() -> dao.getTvSeriesByOriginalId("2003")).isWatched);
        box(last, 12).performClick();
        stored("2003-3");
        assertTrue(io(() -> dao.getWatchedByTvSeriesId("2003")).isEmpty());
        assertFalse(io(() -> dao.getTvSeriesByOriginalId("2003")).isWatched);
    }

    @Test
    public void episodeRowOpensTheEpisodeScreen() throws Exception {
        RecyclerView list = season(open("2003", "Frontier Station", "3"), 2);
        row(list, 5).performClick();
        // The intent is read from the application's shadow instead of the activity's; position 5
        // is episode 5 of season 2.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TvSeriesEpisodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2003", next.getStringExtra(ctx.getString(R.string.tv_series_episode_intent_key)));
        assertEquals("2", next.getStringExtra(ctx.getString(R.string.tv_series_season_num_intent_key)));
        assertEquals("5", next.getStringExtra(ctx.getString(R.string.tv_series_episode_num_intent_key)));
    }
}
