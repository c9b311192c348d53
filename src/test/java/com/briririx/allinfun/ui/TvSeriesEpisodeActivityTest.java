/*
 * Starts TvSeriesEpisodeActivity with the series, season, episode and title extras for episode 2
 * of season 1 of series 2001, using ApiStandIn data. It checks the episode text, the credit
 * adapters and the IMDb buttons. setUp clears the series database and saves person 3002, so one
 * cast member has a saved flag. open waits until the writers list is filled and the player flags
 * exist, because credits and flags load after the activity starts.
 */
package com.briririx.allinfun.ui;

import static com.briririx.allinfun.Waits.io;
import static com.briririx.allinfun.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.data.CastMember;
import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.api.ApiStandIn;

/** The episode screen, started as an episode row starts it (series 2001, season 1, episode 2). */
@RunWith(RobolectricTestRunner.class)
public class TvSeriesEpisodeActivityTest {

    private Context ctx;

    @Before
    public void setUp() {
        ApiStandIn.install();
        ctx = RuntimeEnvironment.getApplication();
        TvSeriesDatabase db = TvSeriesDatabase.getInstance(ctx);
        // Clearing and inserting in one io block means the episode screen sees exactly this one
        // saved person; the test expects it at player position 1.
        io(() -> { db.clearAllTables(); db.seriesDao().insertPeople(new CastMember("3002", "nm", "Actor", "p", "Acting", true, true)); return null; });
    }

    private TvSeriesEpisodeActivity open() throws InterruptedException {
        return open(false);
    }

    /** With recreate, the screen is rebuilt from its saved state after the start, as after a rotation. */
    private TvSeriesEpisodeActivity open(boolean recreate) throws InterruptedException {
        Intent intent = new Intent(ctx, TvSeriesEpisodeActivity.class)
                .putExtra(ctx.getString(R.string.tv_series_episode_intent_key), "2001")
                .putExtra(ctx.getString(R.string.tv_series_season_num_intent_key), "1")
                .putExtra(ctx.getString(R.string.tv_series_episode_num_intent_key), "2")
                .putExtra(ctx.getString(R.string.tv_series_episode_num_title_intent_key), "2");
        ActivityController<TvSeriesEpisodeActivity> screen = Robolectric.buildActivity(TvSeriesEpisodeActivity.class, intent).setup();
        // recreate() rebuilds the activity from its saved state, and the new instance is the one
        // returned and waited on.
        TvSeriesEpisodeActivity a = (recreate ? screen.recreate() : screen).get();
        // Both parts are needed: writers can arrive before the player flags are computed.
        until(() -> a.tvSeriesEpisodeWritersAdapter.getItemCount() > 0 && a.tvSeriesEpisodePlayersAdapter.inDatabaseFlags.size() > 0);
        return a;
    }

    @Test
    public void showsEpisodeWithHighlightedCredits() throws Exception {
        TvSeriesEpisodeActivity a = open();
        assertEquals("Episode 2", ((TextView) a.findViewById(R.id.tvSeriesEpisodeNameText)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.tvSeriesEpisodeOverviewText)).getText().toString().contains("episode 2 of Harbor Street"));
        int players = a.tvSeriesEpisodePlayersAdapter.getItemCount();
        assertTrue(players >= 4);
        // One flag per player: the flag list must match the adapter's item count exactly.
        assertEquals(players, a.tvSeriesEpisodePlayersAdapter.inDatabaseFlags.size());
        assertEquals(Boolean.TRUE, a.tvSeriesEpisodePlayersAdapter.inDatabaseFlags.get(1));
        assertEquals(Boolean.FALSE, a.tvSeriesEpisodePlayersAdapter.inDatabaseFlags.get(0));
        assertEquals(1, a.tvSeriesEpisodeDirectorsAdapter.getItemCount());
        assertEquals(1, a.tvSeriesEpisodeWritersAdapter.getItemCount());
    }

    @Test
    public void recreatedScreenShowsTheSameEpisode() throws Exception {
        assertEquals("Episode 2", ((TextView) open(true).findViewById(R.id.tvSeriesEpisodeNameText)).getText().toString());
    }

    @Test
    public void imdbAndSoundtrackButtonsOpenTheEpisodePages() throws Exception {
        TvSeriesEpisodeActivity a = open();
        a.findViewById(R.id.searchTvSeriesEpisodeOnImdbButton).performClick();
        // The episode has its own IMDb id, and the soundtrack button appends /soundtrack to the
        // same title page.
        assertEquals("https://www.imdb.com/title/tt620010102", shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.seeTvSeriesEpisodeSoundtrackButton).performClick();
        assertEquals("https://www.imdb.com/title/tt620010102/soundtrack", shadowOf(a).getNextStartedActivity().getDataString());
    }
}
