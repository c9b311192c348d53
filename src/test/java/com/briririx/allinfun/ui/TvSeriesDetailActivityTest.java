/*
 * Tests the series detail screen by starting TvSeriesDetailActivity with the id and title extras,
 * using data served by ApiStandIn. The tests check text views, adapters and the intents recorded
 * by Robolectric's activity shadow. setUp clears the series database and keeps its DAO, which
 * tests use to seed saved people or series and to check what the favourite and toggle buttons
 * store. open waits until both the series entity and the Trakt rating are present, because they
 * load separately. The tests also cover the offline view, saved-item highlighting, link buttons,
 * the favourite save/remove cycle, the notification and calendar flags, and the ad counter.
 */
package com.briririx.allinfun.ui;

import static com.briririx.allinfun.Waits.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.CastMember;
import app.data.TvSeriesDao;
import app.data.TvSeriesDetail;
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

/** The series detail screen's jobs, started as a series row starts it, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TvSeriesDetailActivityTest {

    private Context ctx;
    private TvSeriesDao dao;

    @Before
    public void setUp() {
        ApiStandIn.install();
        ctx = RuntimeEnvironment.getApplication();
        TvSeriesDatabase db = TvSeriesDatabase.getInstance(ctx);
        // io takes a lambda that returns a value, so blocks with nothing to return end with return
        // null.
        io(() -> { db.clearAllTables(); return null; });
        dao = db.seriesDao();
    }

    private TvSeriesDetailActivity open(String id, String title) throws InterruptedException {
        return open(id, title, false);
    }

    /** Opens the series; with recreate, the screen is then rebuilt from its saved state, as after a rotation. */
    private TvSeriesDetailActivity open(String id, String title, boolean recreate) throws InterruptedException {
        Intent intent = new Intent(ctx, TvSeriesDetailActivity.class)
                .putExtra(ctx.getString(R.string.tv_series_detail_intent_key), id)
                .putExtra(ctx.getString(R.string.tv_series_detail_intent_key_name), title);
        ActivityController<TvSeriesDetailActivity> screen = Robolectric.buildActivity(TvSeriesDetailActivity.class, intent).setup();
        // recreate() destroys the activity and builds a new one from its saved instance state; the
        // later checks run on that new instance.
        TvSeriesDetailActivity activity = (recreate ? screen.recreate() : screen).get();
        // Both conditions are needed: the entity and the Trakt rating text fill in separately, so
        // waiting on one alone could leave the other still empty.
        until(() -> activity.tvSeriesEntity != null
                && text(activity, R.id.detailTvSeriesTraktRatingText).length() > 0);
        return activity;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View row(android.app.Activity a, int listId, int pos) {
        RecyclerView list = a.findViewById(listId);
        // Measuring and laying out at a fixed 2000×800 makes the RecyclerView bind its view
        // holders; without a layout pass, findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 800);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void showsDetailsNetworksAndAverageRuntime() throws Exception {
        TvSeriesDetailActivity a = open("2001", "Harbor Street");
        assertEquals("Harbor Street", text(a, R.id.tvSeriesDetailTitleText));
        assertTrue(text(a, R.id.detailTvSeriesOverviewText).contains("series 2001"));
        assertEquals("3", text(a, R.id.detailTvSeriesNumOfSeasonsText));
        assertEquals("50", text(a, R.id.detailTvSeriesNumOfEpisodesText));
        assertTrue(text(a, R.id.detailTvSeriesRatingText).startsWith("6.0"));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.detailTvSeriesTvChannelsView)).getAdapter().getItemCount());
        // episodeRunTime is kept as a string in the entity, hence the comparison with "47".
        assertEquals("47", a.tvSeriesEntity.episodeRunTime);
        assertEquals("2001", a.tvSeriesEntity.originalId);
        assertEquals("tt8002001", a.tvSeriesEntity.imdbId);
    }

    @Test
    public void recreatedScreenShowsTheSameSeries() throws Exception {
        TvSeriesDetailActivity a = open("2001", "Harbor Street", true);
        assertEquals("2001", a.tvSeriesEntity.originalId);
    }

    @Test
    public void offlineShowsNoInternetView() {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen is expected to show its no-internet view and hide the
        // page container; no title extra is needed for this path.
        shadowOf(cm).setDefaultNetworkActive(false);
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent intent = new Intent(ctx, TvSeriesDetailActivity.class)
                .putExtra(ctx.getString(R.string.tv_series_detail_intent_key), "2001");
        TvSeriesDetailActivity a = Robolectric.buildActivity(TvSeriesDetailActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_series_detail_no_internet_view).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.TvSeriesDetailPageContainer).getVisibility());
    }

    @Test
    public void savedPeopleAndRecommendationsAreHighlightedAndOpen() throws Exception {
        // Person 3001 and series 2002 are saved beforehand, so the cast and recommendation rows
        // for them can be flagged as saved.
        io(() -> { dao.insertPeople(new CastMember("3001", "nm1", "Actor", "p", "Acting", true, true)); return null; });
        io(() -> { dao.insertTvSeries(new TvSeriesDetail("2002", "tt", "Other", "p", "5", false, "Ended", "2020-01-01", "{}", "1", true, true, "45", 0, "10")); return null; });
        TvSeriesDetailActivity a = open("2001", "Harbor Street");
        // inDatabaseFlags fills after the cast list, one entry per player; waiting for all 3
        // avoids reading a partly built list.
        until(() -> a.tvSeriesDetailPlayersAdapter.inDatabaseFlags.size() == 3);
        assertEquals(Boolean.TRUE, a.tvSeriesDetailPlayersAdapter.inDatabaseFlags.get(0));
        assertEquals(Boolean.FALSE, a.tvSeriesDetailPlayersAdapter.inDatabaseFlags.get(1));
        assertEquals(1, a.tvSeriesDetailDirectorsAdapter.getItemCount());
        assertEquals(1, a.tvSeriesDetailWritersAdapter.getItemCount());
        // Clicking the first cast row must open the person screen, and the first recommendation
        // must open another detail screen carrying id 2002.
        row(a, R.id.detailTvSeriesPlayersView, 0).performClick();
        assertEquals(MoviePersonActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        row(a, R.id.detailTvSeriesSimilarTvSeriesView, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TvSeriesDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2002", next.getStringExtra(ctx.getString(R.string.tv_series_detail_intent_key)));
    }

    @Test
    public void directorsShowTheirOwnPicturesAndSavedWritersAndDirectorsAreMarked() throws Exception {
        // Series 2006: directors 3017-3019, writers 3022-3025, two recommendations.
        io(() -> { dao.insertPeople(new CastMember("3018", "nm", "Director", "p", "Directing", true, true));
            dao.insertPeople(new CastMember("3024", "nm", "Writer", "p", "Writing", true, true)); return null; });
        TvSeriesDetailActivity a = open("2006", "Ash and Ember");
        // Both flag lists fill in asynchronously, so the test waits for the full sizes (4 writers,
        // 3 directors) before comparing them.
        until(() -> a.tvSeriesDetailWritersAdapter.inDatabaseFlags.size() == 4 && a.tvSeriesDetailDirectorsAdapter.inDatabaseFlags.size() == 3);
        // Saved writer 3024 is third in the list and saved director 3018 is second, so only those
        // positions are true.
        assertEquals(Arrays.asList(false, false, true, false), a.tvSeriesDetailWritersAdapter.inDatabaseFlags);
        assertEquals(Arrays.asList(false, true, false), a.tvSeriesDetailDirectorsAdapter.inDatabaseFlags);
        String[] names = {"Lena Quinn", "Hugo Rahman", "Maya Santoro"};
        for (int i = 0; i < 3; i++) {
            View director = row(a, R.id.detailTvSeriesDirectorsView, i);
            assertEquals(names[i], ((TextView) director.findViewById(R.id.generalText)).getText().toString());
            // Glide keeps its request as a tag on the image view; its string form must contain
            // each director's own profile path, 3017 + i.
            Object request = director.findViewById(R.id.generalImage).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
            assertTrue(String.valueOf(request), String.valueOf(request).contains("/profile-p" + (3017 + i)));
        }
        // A holder at position 3 exists only if all four writers were bound.
        assertNotNull(row(a, R.id.detailTvSeriesWritersView, 3));
    }

    @Test
    public void showsTraktRatingAndComments() throws Exception {
        TvSeriesDetailActivity a = open("2001", "Harbor Street");
        assertEquals("6.1 / 10", text(a, R.id.detailTvSeriesTraktRatingText));
        assertEquals(1, a.tvSeriesDetailTraktUserCommentsAdapter.getItemCount());
    }

    @Test
    public void trailerButtonOpensYoutube() throws Exception {
        TvSeriesDetailActivity a = open("2001", "Harbor Street");
        a.findViewById(R.id.watchTvSeriesTrailerButton).performClick();
        // The trailer intent starts after a load, so the test peeks without consuming it, then
        // takes it with getNextStartedActivity.
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("vnd.youtube:ts000002001", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void linkAndShareButtonsStartTheirIntents() throws Exception {
        TvSeriesDetailActivity a = open("2002", "The Quiet Coast");
        // ids and expected are parallel arrays; each button's started intent URI must contain the
        // matching fragment.
        int[] ids = {R.id.seeTvSeriesSoundtrackButton, R.id.searchTvSeriesOnImdbButton, R.id.goToTwitterPageButtonTvSeries,
                R.id.goToHomepageTvSeries, R.id.searchTvSeriesOnGoogleButton, R.id.streamingTvSeries};
        String[] expected = {"tt8002002/soundtrack", "tt8002002", "screen_name=TheQuietCoast", "https://example.org/tv/2002",
                "Quiet", "Quiet"};
        for (int i = 0; i < ids.length; i++) {
            a.findViewById(ids[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // intent from its own click.
            Intent started = shadowOf(a).getNextStartedActivity();
            assertNotNull("button " + i, started);
            assertTrue(started.toUri(0), started.toUri(0).contains(expected[i]));
        }
        a.findViewById(R.id.tvSeriesDetailShareButton).performClick();
        // The share text is wrapped in a chooser intent, so the send intent is taken from
        // EXTRA_INTENT.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("The Quiet Coast\nhttps://www.imdb.com/title/tt8002002"));
        // No Facebook id: a toast instead of a link.
        a.findViewById(R.id.goToFacebookPageButtonTvSeries).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.tvSeriesDetailSeasonsButton).performClick();
        Intent seasons = shadowOf(a).getNextStartedActivity();
        assertEquals(TvSeriesSeasonsActivity.class.getName(), seasons.getComponent().getClassName());
        assertEquals("2", seasons.getStringExtra(ctx.getString(R.string.tv_series_seasons_intent_key_num_seasons)));
    }

    @Test
    public void saveStoresSeriesAndEveryEpisodeThenRemoveDeletesThem() throws Exception {
        TvSeriesDetailActivity a = open("2003", "Frontier Station");
        // The first favourite click saves the series and its episodes; 2003 has 36 episodes (3
        // seasons of 12), so the wait ends only once every episode is stored.
        a.findViewById(R.id.tvSeriesDetailFavouriteButton).performClick();
        until(() -> io(() -> dao.getEpisodeDetailedByTvSeriesId("2003")).size() == 36);
        TvSeriesDetail saved = io(() -> dao.getTvSeriesByOriginalId("2003"));
        assertNotNull(saved);
        // A newly saved series is stored with both notification and calendar on.
        assertTrue(saved.isNotificationOn && saved.isCalendarOn);
        // The list ends with the last episode of season 3, so index 35 must carry S3E12.
        assertEquals("S3E12", io(() -> dao.getEpisodeDetailedByTvSeriesId("2003")).get(35).episodeTitle);
        // A second click on the same button removes the series row and all its episodes.
        a.findViewById(R.id.tvSeriesDetailFavouriteButton).performClick();
        until(() -> io(() -> dao.getEpisodeDetailedByTvSeriesId("2003")).isEmpty());
        assertNull(io(() -> dao.getTvSeriesByOriginalId("2003")));
        assertTrue(io(() -> dao.getEpisodeDetailedByTvSeriesId("2003")).isEmpty());
    }

    @Test
    public void notifyAndCalendarTogglesStoreTheirFlags() throws Exception {
        TvSeriesDetailActivity a = open("2002", "Series");
        a.findViewById(R.id.tvSeriesDetailFavouriteButton).performClick();
        // Waiting for the progress bar as well as the row keeps the toggles from firing while the
        // save is still running.
        until(() -> io(() -> dao.getTvSeriesByOriginalId("2002")) != null
                && a.findViewById(R.id.TvSeriesDetailProgressBar).getVisibility() == View.GONE);
        // Marked watched (as the seasons screen does) while this screen stays open.
        io(() -> { dao.updateWatched(true, "2002"); return null; });
        a.findViewById(R.id.tvSeriesDetailNotificationButton).performClick();
        // The toggle must change only its own flag: the row must keep calendar on and the watched
        // mark written behind the screen's back.
        until(() -> !io(() -> dao.getTvSeriesByOriginalId("2002")).isNotificationOn);
        TvSeriesDetail row = io(() -> dao.getTvSeriesByOriginalId("2002"));
        assertFalse(row.isNotificationOn);
        assertTrue(row.isCalendarOn);
        assertTrue(row.isWatched);
        a.findViewById(R.id.tvSeriesDetailCalendarButton).performClick();
        until(() -> !io(() -> dao.getTvSeriesByOriginalId("2002")).isCalendarOn);
        assertFalse(io(() -> dao.getTvSeriesByOriginalId("2002")).isCalendarOn);
        assertTrue(io(() -> dao.getTvSeriesByOriginalId("2002")).isWatched);
        // Reopened, the screen reads the stored flags back.
        TvSeriesDetailActivity again = open("2002", "Series");
        until(() -> again.isFavourite);
        assertFalse(again.notificationEnabled);
        assertFalse(again.calendarEnabled);
    }

    @Test
    public void seventhOpeningTriesAnInterstitialAndGoesOn() throws Exception {
        // With the counter at 6, this opening takes it to 7; the test expects the ad attempt to
        // leave interstitialAd null while the screen still loads.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt(ctx.getString(R.string.tv_detail_ad_counter), 6).commit();
        TvSeriesDetailActivity a = open("2001", "Harbor Street");
        assertEquals(7, PreferenceManager.getDefaultSharedPreferences(ctx).getInt(ctx.getString(R.string.tv_detail_ad_counter), 0));
        assertNull(a.interstitialAd);
        assertEquals("Harbor Street", text(a, R.id.tvSeriesDetailTitleText));
    }
}
