/*
 * Opens MovieDetailActivity with the id and title extras that the app's movie rows send, waits for
 * its background loads, and checks what the screen shows, which screens and links its buttons and
 * rows start, and how the saving toggles change the movies table. setUp installs ApiStandIn and
 * empties the shared MovieDatabase before each test, so only rows that a test inserts count as
 * saved. Helpers read views, click and idle the main looper, lay out list rows, and consume
 * started intents one at a time. untilOrFail guards each check on data the screen loads
 * asynchronously.
 */
package com.briririx.allinfun.ui;

import static com.briririx.allinfun.Waits.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.CrewMember;
import app.data.MovieDao;
import app.data.MovieDetail;

import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.free.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.api.ApiStandIn;

/** The movie detail screen's jobs, started as the app's movie rows start it. */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailActivityTest {

    /**
     * Application context used for the database, string resources and system services.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private MovieDao dao;

    @Before
    public void setUp() {
        // ApiStandIn.install() runs before any screen is built in the test, and the table wipe
        // makes each test start with no saved movies or people.
        ApiStandIn.install();
        MovieDatabase db = MovieDatabase.getInstance(ctx);
        io(() -> { db.clearAllTables(); return null; });
        dao = db.movieDao();
    }

    /**
     * Looks a movie up by its original id through io, and a null result means the movie is not in
     * the table.
     */
    private MovieDetail stored(String id) {
        return io(() -> dao.getMovieByOriginalId(id));
    }

    private MovieDetailActivity open(String id, String title) {
        return open(id, title, false);
    }

    /** Opens the movie; with recreate, the screen is then rebuilt from its saved state, as after a rotation. */
    private MovieDetailActivity open(String id, String title, boolean recreate) {
        // The id and title are put under the resource-defined keys that the screen reads.
        Intent intent = new Intent(ctx, MovieDetailActivity.class)
                .putExtra(ctx.getString(R.string.movie_detail_intent_key), id)
                .putExtra(ctx.getString(R.string.movie_detail_intent_key_name), title);
        ActivityController<MovieDetailActivity> screen = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup();
        // setup() runs create, start and resume, and recreate() then destroys the screen and
        // rebuilds it from its saved instance state.
        return (recreate ? screen.recreate() : screen).get();
    }

    /** Opens the movie and waits for its details and its saved state to be shown. */
    private MovieDetailActivity loaded(String id, String title) {
        MovieDetailActivity a = open(id, title);
        // Both conditions are needed: movieEntry comes with the details, while the Trakt rating
        // text can still be empty at that point.
        untilOrFail(() -> a.movieEntry != null && text(a, R.id.detailMovieTraktRatingText).contains("/ 10"));
        return a;
    }

    private static String text(MovieDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(MovieDetailActivity a, int id) {
        // idle() lets work posted by the click run before the caller asserts.
        a.findViewById(id).performClick();
        idle();
    }

    /** The row view at position, after laying the list out. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView has no row views until it is measured and laid out. The 2000 by 600 pixel
        // size leaves room for the rows the tests reach, and findViewHolderForAdapterPosition
        // returns null for a position with no row.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int border(View row) {
        // Returns the drawable resource id that the row container's background was created from,
        // so highlighted and plain rows can be told apart.
        return shadowOf(row.findViewById(R.id.topToBottomContainer).getBackground()).getCreatedFromResId();
    }

    private String started(MovieDetailActivity a) {
        // getNextStartedActivity consumes the intent, so calling this once per click keeps later
        // checks aligned. The result is null when nothing was started.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getDataString();
    }

    private String release(String id) throws Exception {
        // The expected release date is fetched through TmdbApi.fetchBody for the same id, so no
        // date is fixed in the test.
        String body = app.network.tmdb.TmdbApi.fetchBody(new java.net.URL("https://api.themoviedb.org/3/movie/" + id + "?api_key=x"));
        return new org.json.JSONObject(body).getString("release_date");
    }

    @Test
    public void detailsAreShownAndKeptForSaving() throws Exception {
        MovieDetailActivity a = loaded("1001", "The Glass Harbor");
        assertEquals("The Glass Harbor", text(a, R.id.movieDetailTitleText));
        assertEquals("5.0 / 10", text(a, R.id.detailMovieRatingText));
        assertEquals("85", text(a, R.id.detailMovieRunTimeText));
        assertEquals("120.0", text(a, R.id.detailMoviePopularityText));
        assertEquals("en", text(a, R.id.detailMovieOriginalLanguageText));
        // Genres are joined with a comma and a space.
        assertTrue(text(a, R.id.detailMovieGenresText).contains(", "));
        assertFalse(text(a, R.id.detailMovieStatusText).isEmpty());
        assertTrue(text(a, R.id.detailMovieOverviewText).contains("movie 1001"));
        assertEquals(release("1001"), text(a, R.id.detailMovieReleaseDateText));
        // The header texts include the counts: four players and three recommendations.
        assertTrue(text(a, R.id.numOfMovieDetailPlayersText).contains("4"));
        assertTrue(text(a, R.id.numOfMovieDetailRecommendationsText).contains("3"));
        // the entry to save carries the release date (not the original title) in its place
        assertEquals(release("1001"), a.movieEntry.releaseDate);
        assertEquals("The Glass Harbor", a.movieEntry.originalTitle);
        assertEquals("tt9001001", a.movieEntry.imdbId);
        assertEquals("85", a.movieEntry.runTime);
        // genres is stored as a JSON object whose genresArray holds the list.
        assertTrue(a.movieEntry.genres.startsWith("{\"genresArray\":["));
    }

    @Test
    public void recreatedScreenShowsTheSameMovie() {
        // The rebuilt screen still reaches movieEntry and shows the same title.
        MovieDetailActivity a = open("1001", "The Glass Harbor", true);
        untilOrFail(() -> a.movieEntry != null);
        assertEquals("The Glass Harbor", text(a, R.id.movieDetailTitleText));
    }

    @Test
    public void offlineShowsOnlyTheNoInternetView() {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network before the screen opens makes its connectivity check fail
        // from the start.
        shadowOf(cm).setActiveNetworkInfo(null);
        MovieDetailActivity a = open("1001", "The Glass Harbor");
        assertEquals(View.VISIBLE, a.findViewById(R.id.movie_detail_no_internet_view).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.movieDetailContainer).getVisibility());
        // No details are loaded offline, so there is no entry to save.
        assertNull(a.movieEntry);
    }

    @Test
    public void peopleAndSimilarRowsHighlightSavedOnesAndOpenThem() {
        io(() -> {
            // Player 3004, director 3017 and movie 1005 are saved beforehand, and the flag lists
            // below must mark just those.
            dao.insertMoviePerson(new CrewMember("3004", "nm3004", "Actor", "/p.jpg", "Acting", true, false));
            dao.insertMoviePerson(new CrewMember("3017", "nm3017", "Director", "/p.jpg", "Directing", true, false));
            dao.insertMovie(new MovieDetail("1005", "tt9001005", "Five", "/p.jpg", "6", "2020-01-01", false, true, "{}", "90", 0));
            return null;
        });
        MovieDetailActivity a = loaded("1001", "The Glass Harbor");
        // The adapters fill their flags asynchronously. These sizes show that every list is
        // complete: four players, two writers, one director and three similar movies.
        untilOrFail(() -> a.movieDetailSimilarMoviesAdapter.isInDbList != null && a.movieDetailSimilarMoviesAdapter.isInDbList.size() == 3
                && a.movieDetailPlayersAdapter.inDatabaseFlags.size() == 4 && a.movieDetailWritersAdapter.inDatabaseFlags.size() == 2
                && a.movieDetailDirectorsAdapter.inDatabaseFlags.size() == 1);
        // Flags follow row order: 3004 is the second player and 1005 the second similar movie,
        // matching the rows clicked below.
        assertEquals(Arrays.asList(false, true, false, false), a.movieDetailPlayersAdapter.inDatabaseFlags);
        assertEquals(Arrays.asList(true), a.movieDetailDirectorsAdapter.inDatabaseFlags);
        assertEquals(Arrays.asList(false, false), a.movieDetailWritersAdapter.inDatabaseFlags);
        assertEquals(Arrays.asList(false, true, false), a.movieDetailSimilarMoviesAdapter.isInDbList);

        // Row 1 is the saved player and row 0 an unsaved one.
        View saved = row(a.findViewById(R.id.detailMoviePlayersView), 1);
        View other = row(a.findViewById(R.id.detailMoviePlayersView), 0);
        // Saved entries get the yellow-stroke border and the others get the plain rounded one.
        assertEquals(R.drawable.rounded_corners_full_yellow_stroke, border(saved));
        assertEquals(R.drawable.rounded_corners_full, border(other));
        assertEquals(R.drawable.rounded_corners_full_yellow_stroke, border(row(a.findViewById(R.id.detailMovieSimilarMoviesView), 1)));
        saved.performClick();
        Intent person = shadowOf(a).getNextStartedActivity();
        assertEquals(MoviePersonActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("3004", person.getStringExtra(ctx.getString(R.string.movie_person_intent_key)));
        row(a.findViewById(R.id.detailMovieDirectorsView), 0).performClick();
        assertEquals("3017", shadowOf(a).getNextStartedActivity().getStringExtra(ctx.getString(R.string.movie_person_intent_key)));
        // Writer 3022 is not saved, yet its row still opens the person screen.
        row(a.findViewById(R.id.detailMovieWritersView), 0).performClick();
        assertEquals("3022", shadowOf(a).getNextStartedActivity().getStringExtra(ctx.getString(R.string.movie_person_intent_key)));
        row(a.findViewById(R.id.detailMovieSimilarMoviesView), 1).performClick();
        Intent similar = shadowOf(a).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), similar.getComponent().getClassName());
        assertEquals("1005", similar.getStringExtra(ctx.getString(R.string.movie_detail_intent_key)));
        // The similar-movie intent carries a title extra as well as the id.
        assertNotNull(similar.getStringExtra(ctx.getString(R.string.movie_detail_intent_key_name)));
    }

    @Test
    public void traktRatingAndCommentWithDialog() {
        MovieDetailActivity a = loaded("1001", "The Glass Harbor");
        // The Trakt rating is 5.5 here, apart from the 5.0 rating shown from the movie details.
        assertEquals("5.5 / 10", text(a, R.id.detailMovieTraktRatingText));
        RecyclerView comments = a.findViewById(R.id.detailTraktUserComments);
        assertEquals(1, comments.getAdapter().getItemCount());
        View item = row(comments, 0);
        assertEquals("cinephile0", ((TextView) item.findViewById(R.id.username)).getText().toString());
        // Expanding a comment opens a dialog whose text contains the movie title.
        item.findViewById(R.id.commentExpand).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        TextView body = dialog.findViewById(R.id.userCommentDialogText);
        assertTrue(body.getText().toString().contains("The Glass Harbor"));

        // no Trakt data for the movie: rating 0, an empty comments row
        MovieDetailActivity none = loaded("1004", "Movie 1004");
        // Movie 1004 has no Trakt data, so the rating reads 0.0 and the comments list is empty.
        assertEquals("0.0 / 10", text(none, R.id.detailMovieTraktRatingText));
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.detailTraktUserComments)).getAdapter().getItemCount());
    }

    @Test
    public void trailerOpensYouTubeOrToastsWhenThereIsNone() {
        MovieDetailActivity a = loaded("1001", "The Glass Harbor");
        click(a, R.id.watchTrailerButton);
        // The trailer intent arrives after the click returns, so the test waits for it before
        // reading it.
        untilOrFail(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("vnd.youtube:tr000001001", started(a));

        MovieDetailActivity none = loaded("1006", "Movie 1006");
        click(none, R.id.watchTrailerButton);
        // Movie 1006 has no trailer, so a toast shows the error and no screen starts.
        untilOrFail(() -> ShadowToast.getLatestToast() != null);
        assertEquals(ctx.getString(R.string.noTrailerError), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(none).getNextStartedActivity());
    }

    @Test
    public void linksAndShareOpenTheirPagesOrToastWhenDataIsMissing() {
        MovieDetailActivity a = loaded("1001", "The Glass Harbor");
        // Each click is checked at once, because started() consumes the intent before the next
        // click adds its own.
        click(a, R.id.seeSoundtracksButton);
        assertEquals("https://www.imdb.com/title/tt9001001/soundtrack", started(a));
        click(a, R.id.movieDetailShareButton);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // Sharing goes through a chooser, and the actual share intent sits in its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the title, a newline, and then the title's IMDb page.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("The Glass Harbor\nhttps://www.imdb.com/title/tt9001001"));
        click(a, R.id.goToFacebookPageButton);
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/TheGlassHarbor", started(a));
        click(a, R.id.goToInstagramPageButton);
        assertEquals("https://instagram.com/_u/theglassharbor", started(a));
        click(a, R.id.goToTwitterPageButton);
        assertEquals("twitter://user?screen_name=TheGlassHarbor", started(a));
        click(a, R.id.streamingMovie);
        assertTrue(started(a).startsWith("https://www.justwatch.com/us/"));
        click(a, R.id.goToHomepageMovie);
        assertEquals("https://example.org/movies/1001", started(a));
        click(a, R.id.searchOnGoogleButton);
        assertEquals("https://www.google.com/search?q=The+Glass+Harbor", started(a));
        click(a, R.id.searchOnImdbButton);
        assertEquals("https://www.imdb.com/title/tt9001001", started(a));

        // Movie 1002 lacks a social page and a homepage, so those buttons show toasts instead of
        // starting anything.
        MovieDetailActivity bare = loaded("1002", "Movie 1002");
        click(bare, R.id.goToFacebookPageButton);
        assertEquals(ctx.getString(R.string.noFacebookPageError), ShadowToast.getTextOfLatestToast());
        click(bare, R.id.goToHomepageMovie);
        assertEquals(ctx.getString(R.string.noHomepageError), ShadowToast.getTextOfLatestToast());
        // A null here shows that neither of the toasting buttons queued an intent.
        assertNull(shadowOf(bare).getNextStartedActivity());
    }

    @Test
    public void saveThenRemoveChangesTheMoviesTable() throws Exception {
        MovieDetailActivity a = loaded("1001", "The Glass Harbor");
        // The watched button stays hidden until the movie is saved.
        assertEquals(View.GONE, a.findViewById(R.id.movieDetailWatchedButton).getVisibility());
        click(a, R.id.movieDetailFavouriteButton);
        // The save is written asynchronously, so the test waits for the row to appear.
        untilOrFail(() -> stored("1001") != null);
        MovieDetail saved = stored("1001");
        assertEquals(release("1001"), saved.releaseDate);
        assertFalse(saved.isWatched);
        // A newly saved movie starts unwatched with notifications on.
        assertTrue(saved.isNotificationOn);
        assertEquals(View.VISIBLE, a.findViewById(R.id.movieDetailWatchedButton).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.movieDetailNotificationButton).getVisibility());

        // A second press on the same button deletes the row and hides the notification toggle
        // again.
        click(a, R.id.movieDetailFavouriteButton);
        untilOrFail(() -> stored("1001") == null);
        assertEquals(View.GONE, a.findViewById(R.id.movieDetailNotificationButton).getVisibility());
    }

    @Test
    public void savedMovieShowsItsStoredFlagsAndTogglesUpdateTheRow() {
        io(() -> {
            // The seventh and eighth arguments are the watched and notification flags, so this row
            // is saved as watched with notifications off.
            dao.insertMovie(new MovieDetail("1001", "tt9001001", "The Glass Harbor", "/p.jpg", "5.0", "2030-01-01", true, false, "{}", "85", 0));
            return null;
        });
        MovieDetailActivity a = loaded("1001", "The Glass Harbor");
        // The stored flags reach the screen after the details, so the test waits for isFavourite
        // first.
        untilOrFail(() -> a.isFavourite());
        assertTrue(a.isWatched());
        assertFalse(a.getNotificationsEnabled());
        assertEquals(View.VISIBLE, a.findViewById(R.id.movieDetailWatchedButton).getVisibility());

        // Each toggle updates only its own column. Watched goes off while notifications stay off,
        // then notifications turn on with watched still off, and then watched comes back with
        // notifications left on.
        click(a, R.id.movieDetailWatchedButton);
        untilOrFail(() -> !stored("1001").isWatched);
        assertFalse(stored("1001").isNotificationOn);
        click(a, R.id.movieDetailNotificationButton);
        untilOrFail(() -> stored("1001").isNotificationOn);
        assertFalse(stored("1001").isWatched);
        click(a, R.id.movieDetailWatchedButton);
        untilOrFail(() -> stored("1001").isWatched);
        assertTrue(stored("1001").isNotificationOn);
    }

    @Test
    public void seventhOpeningTriesAnInterstitialAndTheScreenGoesOn() {
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        String counter = ctx.getString(R.string.movie_detail_ad_counter);
        // The counter starts at 6, so this opening is the seventh.
        prefs.edit().putInt(counter, 6).apply();
        MovieDetailActivity a = loaded("1001", "The Glass Harbor");
        // Opening the screen raises the stored counter by one.
        assertEquals(7, prefs.getInt(counter, 0));
        // No interstitial is held, yet the screen keeps running and shows the movie.
        assertNull(a.interstitialAd);
        assertFalse(a.isFinishing());
        assertEquals("The Glass Harbor", text(a, R.id.movieDetailTitleText));
    }
}
