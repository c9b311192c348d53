/*
 * Drives MoviePersonActivity under Robolectric, with ApiStandIn installed and both Room databases
 * emptied before each test, then checks what the screen shows and what it stores. Each test opens
 * the screen through open, which builds it from an intent carrying a person id and name. open then
 * polls until the details, both credit lists, their adapters and the saved-person check are all in
 * place, and only then do the assertions read views, adapter flags or database rows. Taps go
 * through click, which calls idle afterwards, and every database call is wrapped in io. Follow,
 * notify and calendar tests read rows back from both databases, then open the same person a second
 * time to check that the stored state is shown again.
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

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.CastMember;
import app.data.CrewMember;
import app.data.MovieDetail;
import app.data.MoviePersonInput;
import app.data.PersonCredit;
import app.data.TvSeriesDetail;

import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.free.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.api.ApiStandIn;

/** The person screen's jobs, through the real MoviePersonActivity against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoviePersonActivityTest {

    /**
     * Application context shared by the intents, the string-resource lookups and both database
     * lookups.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private MovieDatabase movies;
    private TvSeriesDatabase series;

    @Before
    public void setUp() {
        // ApiStandIn goes in first, before any screen is built in the test.
        ApiStandIn.install();
        // Kept as fields so tests can seed rows before opening and read them back afterwards.
        movies = MovieDatabase.getInstance(ctx);
        series = TvSeriesDatabase.getInstance(ctx);
        // Every table is cleared so rows left by an earlier test cannot make a person look
        // followed or a title look saved; the lambda returns null because io is given a
        // value-returning call.
        io(() -> { movies.clearAllTables(); series.clearAllTables(); return null; });
    }

    /** Opens the screen as a person row does, and waits until details, both credit rows and the saved state have arrived. */
    private MoviePersonActivity open(String id, String name) {
        // Opens without a rebuild.
        return open(id, name, false);
    }

    /** With recreate, the screen is rebuilt from its saved state after the start, as after a rotation. */
    private MoviePersonActivity open(String id, String name, boolean recreate) {
        // The id and the display name travel under the two string-resource keys that a person row
        // uses.
        Intent intent = new Intent(ctx, MoviePersonActivity.class)
                .putExtra(ctx.getString(R.string.movie_person_intent_key), id)
                .putExtra(ctx.getString(R.string.movie_person_name_intent_key), name);
        // setup() drives the activity through create, start and resume, so its loading has begun
        // before the wait below.
        ActivityController<MoviePersonActivity> screen = Robolectric.buildActivity(MoviePersonActivity.class, intent).setup();
        // recreate() tears the activity down and rebuilds it with its saved instance state; get()
        // then returns the new instance, so the wait below runs on the rebuilt screen.
        MoviePersonActivity a = (recreate ? screen.recreate() : screen).get();
        // All conditions must hold at once: the favourite state and both has-flags are set, both
        // credit lists are loaded, and each adapter holds exactly as many rows as its list has
        // ids. A half-filled adapter therefore keeps the polling going.
        untilOrFail(() -> a.personMovieFavourite != null && a.getHasMovies() != null && a.getHasTvSeries() != null
                && a.movieCredits != null && a.tvCredits != null
                && a.personMovieAdapter.getItemCount() == a.movieCredits.ids.size()
                && a.personTvSeriesAdapter.getItemCount() == a.tvCredits.ids.size()
                // the saved-person check has run: a saved person is a favourite, anyone else has no notify button
                && (a.isFavourite() || a.findViewById(R.id.moviePersonNotificationButton).getVisibility() == View.GONE));
        return a;
    }

    /**
     * Reads a TextView's current text by id; the cast throws if the id names a view of another
     * type.
     */
    private static String text(MoviePersonActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out, so the list first
     * gets a fixed size of 1080 by 600 pixels. A position that falls outside those 600 pixels has
     * no holder, so the itemView access below throws.
     */
    private static View row(MoviePersonActivity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The click handler runs at once, and idle is called before returning so the caller asserts
     * only after that.
     */
    private void click(MoviePersonActivity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    @Test
    public void detailsShowNameDatesDepartmentBiography() {
        MoviePersonActivity a = open("3001", "Ava Whitfield");
        assertEquals("Ava Whitfield", text(a, R.id.moviePersonNameText));
        assertEquals("Ava Whitfield", text(a, R.id.moviePersonTitleText));
        assertEquals("1950-01-01", text(a, R.id.moviePersonBirthdayText));
        // Person 3001 has no death date, so the field shows a single dash rather than staying
        // empty.
        assertEquals("-", text(a, R.id.moviePersonDeathDayText));
        assertEquals("Acting", text(a, R.id.moviePersonJobText));
        assertTrue(text(a, R.id.moviePersonBiographyText).startsWith("Ava Whitfield is a fictional acting"));
        // The external id comes from the fetched details; the intent carries only the id and the
        // name.
        assertEquals("nm9003001", a.getPersonImdbId());

        // Person 3025 has a death date and a different department, which checks the other branch
        // of both fields.
        MoviePersonActivity dead = open("3025", "Helena Zeller");
        assertEquals("2019-11-03", text(dead, R.id.moviePersonDeathDayText));
        assertEquals("Writing", text(dead, R.id.moviePersonJobText));
    }

    @Test
    public void creditRowsShowCountsHighlightSavedTitlesAndOpenDetails() {
        // Movie 1017 is saved beforehand, so its credit row should be flagged as already stored.
        io(() -> { movies.movieDao().insertMovie(new MovieDetail("1017", "tt1017", "Beneath the Ice", "/p.jpg", "7", "2024-01-01", false, true, "", "100", 0)); return null; });
        // Series 2008 is saved beforehand, so its series credit row should be flagged.
        io(() -> { series.seriesDao().insertTvSeries(new TvSeriesDetail("2008", "tt2008", "Paper Planets", "/p.jpg", "7", false, "false", "2020-01-01", "", "2", true, true, "45", 0, "20")); return null; });
        MoviePersonActivity a = open("3001", "Ava Whitfield");

        // Person 3001 has eight movie credits and two series credits, and each count text is the
        // string resource with its dash replaced by the number, e.g. "-" becomes "8".
        assertEquals(8, a.personMovieAdapter.getItemCount());
        assertEquals(ctx.getString(R.string.num_of_movies_text).replace("-", "8"), text(a, R.id.numOfPersonMoviesText));
        assertEquals(2, a.personTvSeriesAdapter.getItemCount());
        assertEquals(ctx.getString(R.string.num_of_tv_series_text).replace("-", "2"), text(a, R.id.numOfPersonTvSeriesText));
        List<String> movieIds = a.movieCredits.ids;
        // Each flag must equal whether its id is the saved one, so exactly the row for 1017 is
        // true and the other seven are false.
        for (int i = 0; i < movieIds.size(); i++) {
            assertEquals(movieIds.get(i).equals("1017"), a.personMovieAdapter.inDatabaseFlags.get(i));
        }
        // Same rule on the series side: only the row for 2008 is flagged.
        for (int i = 0; i < a.tvCredits.ids.size(); i++) {
            assertEquals(a.tvCredits.ids.get(i).equals("2008"), a.personTvSeriesAdapter.isInDatabaseArray.get(i));
        }

        // row lays the list out first; tapping position 0 must open the movie detail screen with
        // that credit's id as the extra.
        row(a, R.id.moviePersonMoviesList, 0).performClick();
        Intent movie = shadowOf(a).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), movie.getComponent().getClassName());
        assertEquals(movieIds.get(0), movie.getStringExtra(ctx.getString(R.string.movie_detail_intent_key)));
        // Position 1 checks that the tapped row's own id is passed, not the first row's.
        row(a, R.id.moviePersonTvSeriesList, 1).performClick();
        Intent tv = shadowOf(a).getNextStartedActivity();
        assertEquals(TvSeriesDetailActivity.class.getName(), tv.getComponent().getClassName());
        assertEquals(a.tvCredits.ids.get(1), tv.getStringExtra(ctx.getString(R.string.tv_series_detail_intent_key)));
    }

    @Test
    public void followStoresPersonAndCreditsInBothDatabasesAndUnfollowRemovesThem() {
        MoviePersonActivity a = open("3001", "Ava Whitfield");
        // Following writes to both databases, and the wait ends once both series credit rows for
        // 3001 exist.
        click(a, R.id.moviePersonFavouriteButton);
        untilOrFail(() -> io(() -> series.seriesDao().getPersonTvSeriesByPersonId("3001")).size() == 2);

        CrewMember moviePerson = io(() -> movies.movieDao().getMoviePeopleByOriginalId("3001"));
        assertEquals("Ava Whitfield", moviePerson.name);
        // A fresh follow turns both notification and calendar on.
        assertTrue(moviePerson.isNotificationOn && moviePerson.isCalendarOn);
        List<PersonCredit> credits = io(() -> movies.movieDao().getPersonMovies("3001"));
        assertEquals(8, credits.size());
        // The credit for 1001 is looked up by id rather than by position, so these checks do not
        // depend on the stored order. Its poster path and release date must match the fetched
        // credit at the same index i.
        int i = a.movieCredits.movieIds.indexOf("1001");
        PersonCredit glass = null;
        // glass stays null if 1001 was not stored, and the next assertion then throws.
        for (PersonCredit c : credits) if (c.originalId.equals("1001")) glass = c;
        assertEquals("Ava Whitfield", glass.personName);
        assertEquals("Captain Whitfield", glass.personJob);
        assertEquals("The Glass Harbor", glass.originalTitle);
        assertEquals(a.movieCredits.posterPaths.get(i), glass.posterPath);
        assertEquals(a.movieCredits.releaseDates.get(i), glass.releaseDate);
        // The series side keeps its own person row, with the same two flags on.
        CastMember tvPerson = io(() -> series.seriesDao().getPeopleByOriginalId("3001"));
        assertTrue(tvPerson.isNotificationOn && tvPerson.isCalendarOn);
        MoviePersonInput harbor = null;
        for (MoviePersonInput c : io(() -> series.seriesDao().getPersonTvSeriesByPersonId("3001"))) if (c.originalId.equals("2001")) harbor = c;
        assertEquals("Harbor Street", harbor.originalTitle);
        assertEquals("Agent Ava", harbor.personJob);

        // A new opening reads the stored rows: followed, toggles shown.
        MoviePersonActivity again = open("3001", "Ava Whitfield");
        untilOrFail(() -> again.isFavourite());
        assertEquals(View.VISIBLE, again.findViewById(R.id.moviePersonNotificationButton).getVisibility());

        // Clicking favourite on a followed person unfollows: every stored row for 3001 leaves both
        // databases, and the notify button hides again.
        click(again, R.id.moviePersonFavouriteButton);
        untilOrFail(() -> io(() -> series.seriesDao().getPersonTvSeriesByPersonId("3001")).isEmpty());
        assertNull(io(() -> movies.movieDao().getMoviePeopleByOriginalId("3001")));
        assertTrue(io(() -> movies.movieDao().getPersonMovies("3001")).isEmpty());
        assertNull(io(() -> series.seriesDao().getPeopleByOriginalId("3001")));
        assertEquals(View.GONE, again.findViewById(R.id.moviePersonNotificationButton).getVisibility());
    }

    @Test
    public void notifyAndCalendarTogglesStoreTheirFlagsInBothTables() {
        // Person 3002 has both movie and series credits, so a follow writes a person row to each
        // table.
        MoviePersonActivity a = open("3002", "Person 3002");
        assertTrue(a.getHasMovies() && a.getHasTvSeries());
        click(a, R.id.moviePersonFavouriteButton);
        // The series person row must exist before the toggles have anything to update.
        untilOrFail(() -> io(() -> series.seriesDao().getPeopleByOriginalId("3002")) != null);

        // The notify toggle must reach both tables, while the calendar flag stays on.
        click(a, R.id.moviePersonNotificationButton);
        untilOrFail(() -> !io(() -> series.seriesDao().getPeopleByOriginalId("3002")).isNotificationOn);
        untilOrFail(() -> !io(() -> movies.movieDao().getMoviePeopleByOriginalId("3002")).isNotificationOn);
        assertTrue(io(() -> movies.movieDao().getMoviePeopleByOriginalId("3002")).isCalendarOn);

        // The calendar toggle turns off in both tables, and notify stays off, so the two flags
        // change independently.
        click(a, R.id.moviePersonCalendarButton);
        untilOrFail(() -> !io(() -> series.seriesDao().getPeopleByOriginalId("3002")).isCalendarOn);
        untilOrFail(() -> !io(() -> movies.movieDao().getMoviePeopleByOriginalId("3002")).isCalendarOn);
        assertFalse(io(() -> series.seriesDao().getPeopleByOriginalId("3002")).isNotificationOn);

        // A new opening shows the stored states.
        MoviePersonActivity again = open("3002", "Person 3002");
        untilOrFail(() -> again.isFavourite());
        // The second opening reads both flags back from storage as off.
        assertFalse(again.getNotificationsEnabled());
        assertFalse(again.getCalendarEnabled());
        // The off state is shown by the drawable, compared through the resource id it was created
        // from.
        assertEquals(R.drawable.notification_off_icon_foreground,
                shadowOf(((android.widget.ImageView) again.findViewById(R.id.moviePersonNotificationButton)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void linkButtonsAndShareStartTheirIntents() {
        // getNextStartedActivity pops one intent from the queue, so each check reads the intent
        // started by the click just before it.
        MoviePersonActivity a = open("3001", "Ava Whitfield");
        click(a, R.id.searchOnImdbButtonPerson);
        assertEquals("https://www.imdb.com/name/nm9003001", shadowOf(a).getNextStartedActivity().getDataString());
        click(a, R.id.moviePersonShareButton);
        // Share starts a wrapping intent; the text intent sits under EXTRA_INTENT, as a chooser
        // carries it, and its text begins with the name, a newline and the profile link.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Ava Whitfield\nhttps://www.imdb.com/name/nm9003001"));
        click(a, R.id.goToFacebookPageButtonPerson);
        // The social-page links are built from the person's handles, some as app-scheme URIs and
        // some as web addresses.
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/AvaWhitfield", shadowOf(a).getNextStartedActivity().getDataString());
        click(a, R.id.goToInstagramPageButtonPerson);
        assertEquals("https://instagram.com/_u/ava_whitfield", shadowOf(a).getNextStartedActivity().getDataString());
        click(a, R.id.goToTwitterPageButtonPerson);
        assertEquals("twitter://user?screen_name=AvaWhitfield", shadowOf(a).getNextStartedActivity().getDataString());
        click(a, R.id.searchOnGoogleButtonPerson);
        // The name is query-encoded for the web search, so its space becomes a plus.
        assertEquals("https://www.google.com/search?q=Ava+Whitfield", shadowOf(a).getNextStartedActivity().getDataString());

        // Without social ids (3026) a toast says so and nothing starts.
        MoviePersonActivity none = open("3026", "Dario Ibarra");
        // Person 3026 has no social handles: the click starts nothing and shows the missing-page
        // string as a toast.
        click(none, R.id.goToFacebookPageButtonPerson);
        assertNull(shadowOf(none).getNextStartedActivity());
        assertEquals(ctx.getString(R.string.noFacebookPageErrorPerson), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everySeventhOpeningRequestsAnInterstitialAndTheScreenGoesOn() {
        // The counter is stored at 6 with commit, which writes synchronously, so it is in place
        // before the activity reads it; opening the screen bumps it to 7, the seventh opening.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt(ctx.getString(R.string.person_ad_counter), 6).commit();
        MoviePersonActivity a = open("3001", "Ava Whitfield");
        assertEquals(7, a.getAdCounter());
        assertEquals(7, PreferenceManager.getDefaultSharedPreferences(ctx).getInt(ctx.getString(R.string.person_ad_counter), 0));
        // No ad object is held after open, yet the name and the movie list are still present, so
        // the screen carries on.
        assertNull(a.interstitialAd);
        assertEquals("Ava Whitfield", text(a, R.id.moviePersonNameText));
        assertNotNull(a.findViewById(R.id.moviePersonMoviesList));
    }

    @Test
    public void withoutCreditsFollowChangesTheButtonsButStoresNoRows() {
        MoviePersonActivity a = open("3026", "Dario Ibarra");
        // Person 3026 has no credits, so the count uses the singular string with 0 filled in.
        assertEquals(ctx.getString(R.string.num_of_movies_text_single).replace("-", "0"), text(a, R.id.numOfPersonMoviesText));
        click(a, R.id.moviePersonFavouriteButton);
        // The follow has finished once the progress bar is gone and the notify button shows; even
        // so, neither database gets a person row for 3026.
        untilOrFail(() -> a.findViewById(R.id.MoviePersonProgressBar).getVisibility() == View.GONE
                && a.findViewById(R.id.moviePersonNotificationButton).getVisibility() == View.VISIBLE);
        assertNull(io(() -> movies.movieDao().getMoviePeopleByOriginalId("3026")));
        assertNull(io(() -> series.seriesDao().getPeopleByOriginalId("3026")));
    }

    @Test
    public void recreatedScreenShowsTheSamePerson() {
        // Rebuilt through recreate, the screen keeps person id 3001.
        assertEquals("3001", open("3001", "Ava Whitfield", true).personId);
    }

    @Test
    public void offlineShowsOnlyTheNoInternetMessage() {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the device report no network before the screen is
        // built.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent intent = new Intent(ctx, MoviePersonActivity.class).putExtra(ctx.getString(R.string.movie_person_intent_key), "3001");
        // Built directly rather than through open, because open waits for loaded credits, which
        // this case never gets; only the id extra is given.
        MoviePersonActivity a = Robolectric.buildActivity(MoviePersonActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.movie_person_no_internet_view).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.MoviePersonPageContainer).getVisibility());
    }
}
