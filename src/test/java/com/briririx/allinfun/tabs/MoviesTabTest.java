/*
 * Tests the movies tab against rows written straight into the databases. setUp empties
 * MovieDatabase and TvSeriesDatabase and saves three movies and three people. open starts
 * MainActivity on tab 0 and waits until the lists hold them. Each test then drives buttons,
 * dialogs and long presses through the Tabs helpers and checks adapters, count texts, started
 * intents or the rows left behind. Database reads and writes go through io, and looper work is
 * flushed with idle or until.
 */
package com.briririx.allinfun.tabs;

import static com.briririx.allinfun.Waits.*;
import static com.briririx.allinfun.tabs.Tabs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.preference.PreferenceManager;

import app.data.CastMember;
import app.data.CrewMember;
import app.data.MovieDao;
import app.data.MovieDetail;
import app.data.MoviePersonInput;
import app.data.PersonCredit;
import app.data.TvSeriesDao;
import app.tvseries.tasks.MoviesFragment;

import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MainActivity;
import com.briririx.allinfun.ui.MovieDetailActivity;
import com.briririx.allinfun.ui.MoviePersonActivity;
import com.briririx.allinfun.ui.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.api.ApiStandIn;

/** The movies tab of MainActivity on rows saved in MovieDatabase. */
@RunWith(RobolectricTestRunner.class)
public class MoviesTabTest {

    /**
     * Movie-side DAO, used both for seeding and for reading back what a delete left.
     */
    private MovieDao dao;
    /**
     * Series-side DAO, needed because a person delete must also remove that person's rows in
     * TvSeriesDatabase.
     */
    private TvSeriesDao seriesDao;

    @Before
    public void setUp() {
        ApiStandIn.install();
        MovieDatabase db = MovieDatabase.getInstance(ctx());
        // Both databases are cleared before seeding, so each test sees only the rows below plus
        // its own.
        io(() -> { db.clearAllTables(); TvSeriesDatabase.getInstance(ctx()).clearAllTables(); });
        dao = db.movieDao();
        seriesDao = TvSeriesDatabase.getInstance(ctx()).seriesDao();
        // Titles carry accents and apostrophes for the search test, two ratings include "10.0" for
        // the sort test, and only 1001 is watched, which the filter test relies on.
        io(() -> dao.insertMovie(movie("1001", "Zéro Harbor", "8.5", "2020-01-01", true, "Action")));
        io(() -> dao.insertMovie(movie("1002", "Apple L'Été", "10.0", "2021-01-01", false, "Drama")));
        // The genres argument is pasted between quotes inside a JSON array. "Comedy\",\"Crime"
        // therefore yields ["Comedy","Crime"] and gives 1003 a second genre.
        io(() -> dao.insertMovie(movie("1003", "Mango", "9.0", "2019-01-01", false, "Comedy\",\"Crime")));
        // open waits for two rows in the actors list, and the first test expects one row in the
        // directors and writers list, reached as 3017.
        io(() -> dao.insertMoviePerson(new CrewMember("3001", "", "Renée Ďark", "/p.jpg", "Acting", false, false)));
        io(() -> dao.insertMoviePerson(new CrewMember("3002", "", "Bob Stone", "/p.jpg", "Acting", false, false)));
        io(() -> dao.insertMoviePerson(new CrewMember("3017", "", "Carl D'Or", "/p.jpg", "Directing", false, false)));
    }

    /**
     * Builds a movie row in which only id, title, rating, date, watched flag and genres vary. The
     * other arguments are the same for every row.
     */
    private static MovieDetail movie(String id, String title, String rating, String date, boolean watched, String genres) {
        return new MovieDetail(id, "", title, "/x.jpg", rating, date, watched, false,
                "{\"genresArray\":[\"" + genres + "\"]}", "100", 0);
    }

    private MoviesFragment open() {
        return open(3);
    }

    private MoviesFragment open(int movies) {
        MainActivity activity = start(0);
        MoviesFragment f = fragment(activity, MoviesFragment.class);
        // until returns silently on timeout, so a tab that never fills shows up in the next
        // assertion instead. Both the movie count and the two actors must be reached.
        until(() -> f.movieAdapter.getItemCount() == movies && f.playerAdapter.getItemCount() == 2);
        return f;
    }

    private static List<String> ratings(MoviesFragment f) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's list in its current order, which is what sorting and filtering
        // rearrange.
        for (MovieDetail m : f.movieAdapter.movies) out.add(m.rating);
        return out;
    }

    private static List<String> titles(MoviesFragment f) {
        List<String> out = new ArrayList<>();
        // Collects each row's originalId, so expected lists hold ids such as "1002", not title
        // text.
        for (MovieDetail m : f.movieAdapter.movies) out.add(m.originalId);
        return out;
    }

    @Test
    public void listsShowSavedRowsWithCountsAndRowsOpenTheirScreens() {
        MoviesFragment f = open();
        View root = f.requireView();
        assertEquals(3, count(root, R.id.moviesListView));
        assertEquals(2, count(root, R.id.actorsActressesListView));
        assertEquals(1, count(root, R.id.directorsWritersListView));
        assertEquals("3 movies", text(root, R.id.numOfMoviesText));
        assertEquals("2 actors and actresses", text(root, R.id.numOfMovieActorsActressesText));

        // Row 0 in title order is 1002. The expected extra is read from the adapter rather than
        // written out.
        row(root, R.id.moviesListView, 0).performClick();
        Intent detail = shadowOf(f.requireActivity()).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(f.movieAdapter.movies.get(0).originalId, detail.getStringExtra(str(R.string.movie_detail_intent_key)));

        // Which actor comes first is not asserted, only that some person id is passed.
        row(root, R.id.actorsActressesListView, 0).performClick();
        Intent person = shadowOf(f.requireActivity()).getNextStartedActivity();
        assertEquals(MoviePersonActivity.class.getName(), person.getComponent().getClassName());
        assertNotNull(person.getStringExtra(str(R.string.movie_person_intent_key)));

        // The directors list holds only 3017, so row 0 must pass that id and the name with its
        // apostrophe intact.
        row(root, R.id.directorsWritersListView, 0).performClick();
        Intent director = shadowOf(f.requireActivity()).getNextStartedActivity();
        assertEquals("3017", director.getStringExtra(str(R.string.movie_person_intent_key)));
        assertEquals("Carl D'Or", director.getStringExtra(str(R.string.movie_person_name_intent_key)));
    }

    @Test
    public void addFabOpensSearch() {
        MoviesFragment f = open();
        f.requireView().findViewById(R.id.addFab).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(f.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sortDialogStoresOrderAndAppliesTheTenRule() {
        io(() -> dao.insertMovie(movie("1004", "Kiwi", "10.0", "2018-01-01", false, "War")));
        MoviesFragment f = open(4);
        // Title order: Apple L'Été (1002), Kiwi (1004), Mango (1003), Zéro Harbor (1001). The
        // accented Z still sorts last.
        assertEquals(List.of("1002", "1004", "1003", "1001"), titles(f)); // order 0: title A-Z
        // orders 1 and 2 sort the rating text, so every "10.0" must be moved to the front / back
        sortBy(f, 1);
        // Plain descending text order would give 9.0, 8.5, 10.0, 10.0 because '1' sorts before '8'
        // and '9'. The expected list has both 10.0 moved to the front.
        assertEquals(List.of("10.0", "10.0", "9.0", "8.5"), ratings(f));
        sortBy(f, 2);
        assertEquals(List.of("8.5", "9.0", "10.0", "10.0"), ratings(f));
        sortBy(f, 3);
        // Orders 3 and 4 follow release dates: 2021 (1002), 2020 (1001), 2019 (1003), 2018 (1004)
        // newest first, then the reverse.
        assertEquals(List.of("1002", "1001", "1003", "1004"), titles(f));
        sortBy(f, 4);
        assertEquals(List.of("1004", "1003", "1001", "1002"), titles(f));
        assertEquals("4 movies", text(f.requireView(), R.id.numOfMoviesText));
        // a later change to the saved movies keeps the chosen order
        io(() -> dao.insertMovie(movie("1005", "Fig", "7.0", "2017-01-01", false, "War")));
        // The condition never holds, so this idles the looper for the full 10 s of until and
        // ignores the false it returns. That gives the insert time to reach the list.
        until(() -> false);
        // Fig dates from 2017, the oldest, so under order 4 it comes first: the list was
        // re-sorted, not appended to.
        assertEquals(List.of("1005", "1004", "1003", "1001", "1002"), titles(f));
        // The last order picked in the dialog, 4, is what the preference holds.
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(ctx()).getInt(str(R.string.order_preference), -1));
        // the stored order is re-applied on the next start
        PreferenceManager.getDefaultSharedPreferences(ctx()).edit().putInt(str(R.string.order_preference), 2).commit();
        // With 2 stored, a fresh start shows ratings ascending with both 10.0 at the end. open(5)
        // counts the 1005 row inserted above.
        assertEquals(List.of("7.0", "8.5", "9.0", "10.0", "10.0"), ratings(open(5)));
    }

    private static void sortBy(MoviesFragment f, int order) {
        AlertDialog dialog = click(f.requireView(), R.id.orderMoviesButton);
        // The sort dialog offers five orders, indices 0 to 4.
        assertEquals(5, dialog.getListView().getCount());
        shadowOf(dialog).clickOnItem(order);
        // Full 10 s wait, so the re-sorted list is in place before the caller reads it.
        until(() -> false);
    }

    /** Chooses "only these" with a watched state (radio id) and either all categories or just these genre boxes. */
    private void filter(MoviesFragment f, int watchedRadio, int... genres) {
        AlertDialog dialog = click(f.requireView(), R.id.showRadio);
        dialog.findViewById(R.id.radioButtonOnlyThese).performClick();
        dialog.findViewById(watchedRadio).performClick();
        // No genre ids picks the all-categories radio. Otherwise each of the four boxes is set to
        // whether its id was passed, which also clears boxes left checked by an earlier call.
        if (genres.length == 0) {
            dialog.findViewById(R.id.radioButtonAllCategories).performClick();
        } else {
            dialog.findViewById(R.id.radioButtonGenresChecked).performClick();
            for (int g : new int[] {R.id.movieAction, R.id.movieCrime, R.id.movieDrama, R.id.movieWar}) {
                ((android.widget.CheckBox) dialog.findViewById(g)).setChecked(java.util.Arrays.stream(genres).anyMatch(x -> x == g));
            }
        }
        // The positive button applies the choice, and press idles afterwards, so the adapter is
        // already filtered when the caller checks it.
        press(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void filterDialogCombinesWatchedStateAndGenres() {
        MoviesFragment f = open();
        filter(f, R.id.radioButtonOnesWatched);
        // Only 1001 is saved as watched, and the count text switches to the singular for one.
        assertEquals(List.of("1001"), titles(f));
        assertEquals("1 movie", text(f.requireView(), R.id.numOfMoviesText));
        filter(f, R.id.radioButtonOnesNotWatched, R.id.movieDrama);
        assertEquals(List.of("1002"), titles(f));
        filter(f, R.id.radioButtonOnesWatchedNotWatched, R.id.movieCrime, R.id.movieAction);
        // Crime is only the second genre of 1003. With both watched states allowed, 1003 and 1001
        // come back in title order, Mango before Zéro.
        assertEquals(List.of("1003", "1001"), titles(f)); // a later genre of a movie matches too
        filter(f, R.id.radioButtonOnesWatchedNotWatched, R.id.movieWar);
        // No movie in this test has War, so the list is empty.
        assertEquals(0, f.movieAdapter.getItemCount());
        // the dialog reopens with the boxes last checked, and "all" shows everything again
        AlertDialog dialog = click(f.requireView(), R.id.showRadio);
        assertTrue(((android.widget.CheckBox) dialog.findViewById(R.id.movieWar)).isChecked());
        dialog.findViewById(R.id.radioButtonAll).performClick();
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(3, f.movieAdapter.getItemCount());
    }

    private void search(MoviesFragment f, int button, String query, int which) {
        AlertDialog dialog = click(f.requireView(), button);
        ((EditText) dialog.findViewById(R.id.dialogSearchEditText)).setText(query);
        press(dialog, which);
    }

    @Test
    public void searchDialogsMatchIgnoringAccentsAndApostrophesAndMainListClears() {
        MoviesFragment f = open();
        View root = f.requireView();
        // The query differs from "Apple L'Été" only in case and accents.
        search(f, R.id.searchMoviesButton, "APPLE L'ETE", AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("1002"), titles(f));
        assertEquals("1 movie", text(root, R.id.numOfMoviesText));
        // Matches "Renée Ďark" with case and accents ignored. "cArl dor" below also drops the
        // apostrophe of "Carl D'Or".
        search(f, R.id.searchMoviePlayersButton, "renee dark", AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, f.playerAdapter.getItemCount());
        search(f, R.id.searchMovieDirectorsWritersButton, "cArl dor", AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, f.directorAdapter.getItemCount());
        search(f, R.id.searchMovieDirectorsWritersButton, "nobody", AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, f.directorAdapter.getItemCount());
        // the dialog reopens with the text as typed; "main list" clears the query
        AlertDialog dialog = click(root, R.id.searchMoviesButton);
        assertEquals("APPLE L'ETE", ((EditText) dialog.findViewById(R.id.dialogSearchEditText)).getText().toString());
        // The negative button clears the query, bringing back all three movies and the plural
        // count.
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(3, f.movieAdapter.getItemCount());
        assertEquals("3 movies", text(root, R.id.numOfMoviesText));
    }

    @Test
    public void collapseAndExpandEachList() {
        MoviesFragment f = open();
        View root = f.requireView();
        // Each pair is a toggle button and the list it hides and shows again.
        int[][] pairs = {{R.id.hideExpandMoviesButton, R.id.moviesListView},
                {R.id.hideExpandPlayersButton, R.id.actorsActressesListView},
                {R.id.hideExpandDirectorsWritersButton, R.id.directorsWritersListView}};
        collapseAndExpand(root, pairs);
    }

    @Test
    public void longPressDeletesAMovieAfterConfirm() {
        MoviesFragment f = open();
        // The first confirm is refused, so 1002 must still be in the database afterwards.
        View row = row(f.requireView(), R.id.moviesListView, 0); // 1002 (title order)
        row.performLongClick();
        idle();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        press(confirm, AlertDialog.BUTTON_NEGATIVE);
        assertNotNull(io(() -> dao.getMovieByOriginalId("1002")));
        row.performLongClick();
        idle();
        press((AlertDialog) ShadowAlertDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        // Waits until the adapter holds two rows, then checks that the database row is gone and
        // the count text follows.
        until(() -> f.movieAdapter.getItemCount() == 2);
        assertNull(io(() -> dao.getMovieByOriginalId("1002")));
        assertEquals("2 movies", text(f.requireView(), R.id.numOfMoviesText));
    }

    @Test
    public void longPressDeletesAPersonFromBothDatabasesWithTheirCredits() {
        // 3017 and 3002 each get a person row and one credit in both databases, so the test can
        // tell that only 3017's rows are removed.
        io(() -> seriesDao.insertPeople(new CastMember("3017", "", "Carl D'Or", "/p.jpg", "Directing", false, false)));
        io(() -> seriesDao.insertPeople(new CastMember("3002", "", "Bob Stone", "/p.jpg", "Acting", false, false)));
        io(() -> seriesDao.insertPersonTvSeries(new MoviePersonInput("2001", "3017", "Carl D'Or", "Directing", "Harbor Street", "/s.jpg", "2020")));
        io(() -> seriesDao.insertPersonTvSeries(new MoviePersonInput("2002", "3002", "Bob Stone", "Acting", "Other", "/s.jpg", "2020")));
        io(() -> dao.insertPersonMovie(new PersonCredit("1001", "3017", "Carl D'Or", "Directing", "Zéro Harbor", "/x.jpg", "2020")));
        io(() -> dao.insertPersonMovie(new PersonCredit("1002", "3002", "Bob Stone", "Acting", "Apple", "/x.jpg", "2021")));
        MoviesFragment f = open();
        row(f.requireView(), R.id.directorsWritersListView, 0).performLongClick();
        idle();
        press((AlertDialog) ShadowAlertDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        // The condition polls both databases through io. The asserts below repeat the checks, so a
        // timeout still fails.
        until(() -> io(() -> dao.getMoviePeopleByOriginalId("3017")) == null && io(() -> seriesDao.getPersonTvSeriesByPersonId("3017")).isEmpty());
        assertNull(io(() -> dao.getMoviePeopleByOriginalId("3017")));
        assertNull(io(() -> seriesDao.getPeopleByOriginalId("3017")));
        assertTrue(io(() -> dao.getPersonMovies("3017")).isEmpty());
        assertTrue(io(() -> seriesDao.getPersonTvSeriesByPersonId("3017")).isEmpty());
        // the other person's rows stay
        assertNotNull(io(() -> dao.getMoviePeopleByOriginalId("3002")));
        assertNotNull(io(() -> seriesDao.getPeopleByOriginalId("3002")));
        assertEquals(1, io(() -> dao.getPersonMovies("3002")).size());
        assertEquals(1, io(() -> seriesDao.getPersonTvSeriesByPersonId("3002")).size());
        // The directors list must also empty once 3017 is gone, so it gets its own wait.
        until(() -> f.directorAdapter.getItemCount() == 0);
        assertEquals(0, f.directorAdapter.getItemCount());
    }
}
