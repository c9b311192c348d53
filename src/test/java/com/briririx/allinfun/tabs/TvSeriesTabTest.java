/*
 * Tests the series tab (tab 1) against rows written into TvSeriesDatabase. setUp clears both
 * databases and saves three series, episode check-box rows for 2001 and three people. open waits
 * for the lists to fill. Each test drives buttons, dialogs and long presses through the Tabs
 * helpers and checks adapters, row titles, count texts, intents and the rows left in both
 * databases.
 */
package com.briririx.allinfun.tabs;

import static com.briririx.allinfun.Waits.*;
import static com.briririx.allinfun.tabs.Tabs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.CastMember;
import app.data.CrewMember;
import app.data.EpisodeCheckBoxes;
import app.data.EpisodeInfo;
import app.data.MovieDao;
import app.data.MoviePersonInput;
import app.data.PersonCredit;
import app.data.TvSeriesDao;
import app.data.TvSeriesDetail;
import app.tvseries.tasks.TvSeriesFragment;

import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MainActivity;
import com.briririx.allinfun.ui.MoviePersonActivity;
import com.briririx.allinfun.ui.SearchActivity;
import com.briririx.allinfun.ui.TvSeriesDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.api.ApiStandIn;

/** The series tab of MainActivity on rows saved in TvSeriesDatabase. */
@RunWith(RobolectricTestRunner.class)
public class TvSeriesTabTest {

    /**
     * Series-side DAO, used for seeding and for reading back what a delete left.
     */
    private TvSeriesDao dao;
    /**
     * Movie-side DAO, needed because a person delete must also remove that person's movie rows.
     */
    private MovieDao movieDao;

    @Before
    public void setUp() {
        ApiStandIn.install();
        io(() -> { MovieDatabase.getInstance(ctx()).clearAllTables(); TvSeriesDatabase.getInstance(ctx()).clearAllTables(); });
        dao = TvSeriesDatabase.getInstance(ctx()).seriesDao();
        movieDao = MovieDatabase.getInstance(ctx()).movieDao();
        io(() -> {
            dao.insertTvSeries(series("2001", "Harbor Street", "8.5", false, "Returning Series", "3", "Drama"));
            // Only 2003 is watched and only 2001 is not Ended. The escaped quotes give 2003 the
            // two genres Crime and Drama.
            dao.insertTvSeries(series("2003", "Çafé Noir", "10.0", true, "Ended", "2", "Crime\",\"Drama"));
            dao.insertTvSeries(series("2005", "Bright Lines", "9.0", false, "Ended", "2", "Comedy"));
            // 2001: season 3 nothing watched, season 2 up to episode 10; 2005: nothing watched
            dao.insertEpisodes(new EpisodeCheckBoxes("2001-3", "-"));
            // The list test expects 2001's row to show S2E10 from "S2E3-S2E10-S2E7". That is the
            // highest episode, not the last entry and not the text maximum S2E7.
            dao.insertEpisodes(new EpisodeCheckBoxes("2001-2", "S2E3-S2E10-S2E7"));
            // Two of these fill the actors list that open waits on. The list test expects one row
            // in the directors and writers list. The accents and apostrophe serve the search test.
            dao.insertPeople(new CastMember("3003", "", "Zoë O'Hara", "/p.jpg", "Acting", false, false));
            dao.insertPeople(new CastMember("3004", "", "Ann Lee", "/p.jpg", "Acting", false, false));
            dao.insertPeople(new CastMember("3018", "", "Dirk Wrîter", "/p.jpg", "Writing", false, false));
        });
    }

    private static TvSeriesDetail series(String id, String title, String rating, boolean watched, String status, String seasons, String genres) {
        // The air date is built from the id's last digit: "2001" gives "2020-01-01" and "2008"
        // gives "2020-01-08", so date order follows id order.
        return new TvSeriesDetail(id, "", title, "/s.jpg", rating, watched, status, "2020-01-0" + id.charAt(3),
                "{\"genresTvSeriesArray\":[\"" + genres + "\"]}", seasons, false, false, "45", 0, "20");
    }

    private TvSeriesFragment open() {
        return open(3);
    }

    private TvSeriesFragment open(int series) {
        MainActivity activity = start(1);
        TvSeriesFragment f = fragment(activity, TvSeriesFragment.class);
        // until returns silently on timeout, so a tab that never fills surfaces in the next
        // assertion. Both the series count and two actors must be reached.
        until(() -> f.tvSeriesAdapter.getItemCount() == series && f.actorsAdapter.getItemCount() == 2);
        return f;
    }

    private static List<String> ratings(TvSeriesFragment f) {
        List<String> out = new ArrayList<>();
        for (TvSeriesDetail d : f.tvSeriesAdapter.tvSeriesList) out.add(d.rating);
        return out;
    }

    private static List<String> ids(TvSeriesFragment f) {
        List<String> out = new ArrayList<>();
        for (TvSeriesDetail d : f.tvSeriesAdapter.tvSeriesList) out.add(d.originalId);
        return out;
    }

    private static String rowTitle(View row) {
        return ((TextView) row.findViewById(R.id.generalText)).getText().toString();
    }

    @Test
    public void listsShowSavedRowsWithLastWatchedEpisodeAndRowsOpenTheirScreens() {
        TvSeriesFragment f = open();
        View root = f.requireView();
        assertEquals(3, count(root, R.id.tvSeriesListView));
        assertEquals(2, count(root, R.id.tvSeriesActorsActressesListView));
        assertEquals(1, count(root, R.id.tvSeriesDirectorsWritersListView));
        assertEquals("3 series", text(root, R.id.numOfTvSeriesText));
        assertEquals(List.of("2005", "2001", "2003"), ids(f)); // order 0: title, "Ç" after ASCII
        // A first layout binds the rows and starts each row's lookup. The wait then lays out again
        // until both unwatched rows show a parenthesised suffix.
        row(root, R.id.tvSeriesListView, 0);
        until(() -> rowTitle(row(root, R.id.tvSeriesListView, 1)).contains("(") && rowTitle(row(root, R.id.tvSeriesListView, 0)).contains("("));
        // Unwatched rows show the title, a newline and the last watched episode in parentheses, or
        // the none string when nothing is watched. A watched series gets the watched suffix
        // without parentheses.
        assertEquals("Bright Lines\n(" + str(R.string.none) + ")", rowTitle(row(root, R.id.tvSeriesListView, 0)));
        assertEquals("Harbor Street\n(S2E10)", rowTitle(row(root, R.id.tvSeriesListView, 1)));
        assertEquals("Çafé Noir" + str(R.string.watched_tv_series), rowTitle(row(root, R.id.tvSeriesListView, 2)));
        // a holder rebound (as in a fast scroll) before its row's lookup ends keeps its new row's title
        RecyclerView.ViewHolder holder = ((RecyclerView) root.findViewById(R.id.tvSeriesListView)).findViewHolderForAdapterPosition(0);
        // The same holder is bound to 0 and then to 2 before 0's lookup can finish. The wait ends
        // early only if a late result for Bright Lines overwrites the title; otherwise it runs the
        // full 10 s, and the title must still be 2003's.
        f.tvSeriesAdapter.onBindViewHolder(holder, 0);
        f.tvSeriesAdapter.onBindViewHolder(holder, 2);
        until(() -> rowTitle(holder.itemView).startsWith("Bright"));
        assertEquals("Çafé Noir" + str(R.string.watched_tv_series), rowTitle(holder.itemView));

        row(root, R.id.tvSeriesListView, 1).performClick();
        Intent detail = shadowOf(f.requireActivity()).getNextStartedActivity();
        assertEquals(TvSeriesDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 in title order is Harbor Street, 2001.
        assertEquals("2001", detail.getStringExtra(str(R.string.tv_series_detail_intent_key)));
        // Both people lists open MoviePersonActivity with some person id.
        for (int list : new int[] {R.id.tvSeriesActorsActressesListView, R.id.tvSeriesDirectorsWritersListView}) {
            row(root, list, 0).performClick();
            Intent person = shadowOf(f.requireActivity()).getNextStartedActivity();
            assertEquals(MoviePersonActivity.class.getName(), person.getComponent().getClassName());
            assertNotNull(person.getStringExtra(str(R.string.movie_person_intent_key)));
        }
    }

    @Test
    public void addFabOpensSearch() {
        TvSeriesFragment f = open();
        f.requireView().findViewById(R.id.addFabTvSeries).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(f.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sortDialogStoresOrderAndAppliesTheTenRule() {
        io(() -> dao.insertTvSeries(series("2008", "Delta", "10.0", false, "Ended", "1", "Kids")));
        TvSeriesFragment f = open(4);
        // orders 1 and 2 sort the rating text, so every "10.0" must be moved to the front / back
        sortBy(f, 1);
        // Descending text order would put both "10.0" after "9.0" and "8.5". The check expects
        // them at the front.
        assertEquals(List.of("10.0", "10.0", "9.0", "8.5"), ratings(f));
        sortBy(f, 2);
        assertEquals(List.of("8.5", "9.0", "10.0", "10.0"), ratings(f));
        sortBy(f, 3);
        // Orders 3 and 4 sort by air date: 2008 (01-08) newest to 2001 (01-01) oldest, then back.
        assertEquals(List.of("2008", "2005", "2003", "2001"), ids(f));
        sortBy(f, 4);
        assertEquals(List.of("2001", "2003", "2005", "2008"), ids(f));
        // a later change to the saved series keeps the chosen order
        io(() -> dao.updateWatched(true, "2008"));
        until(() -> false);
        assertEquals(List.of("2001", "2003", "2005", "2008"), ids(f));
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(ctx()).getInt(str(R.string.order_preference_tv_series), -1));
        // the stored order is re-applied on the next start
        PreferenceManager.getDefaultSharedPreferences(ctx()).edit().putInt(str(R.string.order_preference_tv_series), 2).commit();
        // A fresh start with 2 stored shows ratings ascending, with both 10.0 last.
        assertEquals(List.of("8.5", "9.0", "10.0", "10.0"), ratings(open(4)));
    }

    private static void sortBy(TvSeriesFragment f, int order) {
        AlertDialog dialog = click(f.requireView(), R.id.orderTvSeriesButton);
        // The sort dialog offers five orders, indices 0 to 4.
        assertEquals(5, dialog.getListView().getCount());
        shadowOf(dialog).clickOnItem(order);
        until(() -> false);
    }

    private void filter(TvSeriesFragment f, int watched, int ended, int... genres) {
        AlertDialog dialog = click(f.requireView(), R.id.showRadioTvSeries);
        dialog.findViewById(R.id.radioButtonTvSeriesOnlyThese).performClick();
        // The watched radio and the ended radio are separate choices, both made before the genre
        // choice.
        dialog.findViewById(watched).performClick();
        dialog.findViewById(ended).performClick();
        if (genres.length == 0) {
            dialog.findViewById(R.id.radioButtonTvSeriesAllCategories).performClick();
        } else {
            dialog.findViewById(R.id.radioButtonTvSeriesGenresChecked).performClick();
            // Each of the four boxes is set from the passed ids, clearing any left checked by an
            // earlier call.
            for (int g : new int[] {R.id.tvSeriesDrama, R.id.tvSeriesCrime, R.id.tvSeriesComedy, R.id.tvSeriesKids}) {
                ((CheckBox) dialog.findViewById(g)).setChecked(Arrays.stream(genres).anyMatch(x -> x == g));
            }
        }
        press(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void filterDialogCombinesWatchedEndedAndGenres() {
        TvSeriesFragment f = open();
        filter(f, R.id.radioButtonTvSeriesOnesNotWatched, R.id.radioButtonTvSeriesOnesEnded);
        // Not watched and Ended leaves only 2005: 2003 is watched and 2001 is a Returning Series.
        assertEquals(List.of("2005"), ids(f));
        assertEquals("1 series", text(f.requireView(), R.id.numOfTvSeriesText));
        filter(f, R.id.radioButtonTvSeriesOnesWatchedNotWatched, R.id.radioButtonTvSeriesOnesNotEnded);
        // Returning Series counts as not ended, so 2001 alone remains.
        assertEquals(List.of("2001"), ids(f));
        filter(f, R.id.radioButtonTvSeriesOnesWatchedNotWatched, R.id.radioButtonTvSeriesOnesEndedNotEnded, R.id.tvSeriesDrama);
        // 2003 lists Drama after Crime and still matches.
        assertEquals(List.of("2001", "2003"), ids(f)); // Drama as a later genre matches too
        filter(f, R.id.radioButtonTvSeriesOnesWatched, R.id.radioButtonTvSeriesOnesEndedNotEnded, R.id.tvSeriesComedy);
        // 2005 is the only Comedy, and it is not watched.
        assertEquals(0, f.tvSeriesAdapter.getItemCount());
        // reopened with the last boxes; "all" shows every series again
        AlertDialog dialog = click(f.requireView(), R.id.showRadioTvSeries);
        assertTrue(((CheckBox) dialog.findViewById(R.id.tvSeriesComedy)).isChecked());
        dialog.findViewById(R.id.radioButtonTvSeriesAll).performClick();
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(3, f.tvSeriesAdapter.getItemCount());
    }

    /**
     * Returns the dialog unpressed, so a test can finish it with a button or with the keyboard
     * action.
     */
    private AlertDialog search(TvSeriesFragment f, int button, String query) {
        AlertDialog dialog = click(f.requireView(), button);
        ((EditText) dialog.findViewById(R.id.dialogSearchEditTextTvSeries)).setText(query);
        return dialog;
    }

    @Test
    public void searchDialogsMatchIgnoringAccentsAndApostrophesAndMainListClears() {
        TvSeriesFragment f = open();
        View root = f.requireView();
        // "cafe" matches Çafé Noir with case and accents ignored.
        press(search(f, R.id.searchTvSeriesButton, "cafe"), AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("2003"), ids(f));
        assertEquals("1 series", text(root, R.id.numOfTvSeriesText));
        // "zoe ohara" matches Zoë O'Hara with the diaeresis and the apostrophe ignored.
        press(search(f, R.id.searchTvSeriesPlayersButton, "zoe ohara"), AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, f.actorsAdapter.getItemCount());
        // the keyboard's Done runs the same search
        AlertDialog dialog = search(f, R.id.searchTvSeriesDirectorsWritersButton, "WRITER");
        ((EditText) dialog.findViewById(R.id.dialogSearchEditTextTvSeries)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals(1, f.directorsAdapter.getItemCount());
        press(search(f, R.id.searchTvSeriesDirectorsWritersButton, "nobody"), AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, f.directorsAdapter.getItemCount());
        dialog = click(root, R.id.searchTvSeriesButton);
        // The main-list dialog reopens with the last query as typed. Its negative button clears
        // the query and restores all three series.
        assertEquals("cafe", ((EditText) dialog.findViewById(R.id.dialogSearchEditTextTvSeries)).getText().toString());
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(3, f.tvSeriesAdapter.getItemCount());
        assertEquals("3 series", text(root, R.id.numOfTvSeriesText));
    }

    @Test
    public void collapseAndExpandEachList() {
        TvSeriesFragment f = open();
        View root = f.requireView();
        // Each pair is a toggle button and the list it hides and shows again.
        int[][] pairs = {{R.id.hideExpandTvSeriesButton, R.id.tvSeriesListView},
                {R.id.hideExpandTvSeriesPlayersButton, R.id.tvSeriesActorsActressesListView},
                {R.id.hideExpandTvSeriesDirectorsWritersButton, R.id.tvSeriesDirectorsWritersListView}};
        collapseAndExpand(root, pairs);
    }

    @Test
    public void longPressDeletesASeriesAndItsEpisodeDetailsOnly() {
        io(() -> {
            dao.insertEpisodeDetailed(new EpisodeInfo("2001", "Harbor Street", "Pilot", "/e.jpg", "2020", "1", "1", "S1E1"));
            dao.insertEpisodeDetailed(new EpisodeInfo("2005", "Bright Lines", "Pilot", "/e.jpg", "2020", "1", "1", "S1E1"));
        });
        TvSeriesFragment f = open();
        // Row 1 is 2001 in title order. The first confirm is refused, so the series row must still
        // exist.
        View row = row(f.requireView(), R.id.tvSeriesListView, 1); // 2001
        row.performLongClick();
        idle();
        press((AlertDialog) ShadowAlertDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertNotNull(io(() -> dao.getTvSeriesByOriginalId("2001")));
        row.performLongClick();
        idle();
        press((AlertDialog) ShadowAlertDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        // Waits both for the adapter to drop to 2 and for 2001's episode detail rows to be
        // removed.
        until(() -> f.tvSeriesAdapter.getItemCount() == 2 && io(() -> dao.getEpisodeDetailedByTvSeriesId("2001")).isEmpty());
        assertNull(io(() -> dao.getTvSeriesByOriginalId("2001")));
        assertTrue(io(() -> dao.getEpisodeDetailedByTvSeriesId("2001")).isEmpty());
        // 2005's episode detail stays, and so does 2001's season check-box row 2001-2.
        assertEquals(1, io(() -> dao.getEpisodeDetailedByTvSeriesId("2005")).size());
        assertNotNull(io(() -> dao.getEpisodesByTvSeriesId("2001-2"))); // check-box rows stay
        assertEquals("2 series", text(f.requireView(), R.id.numOfTvSeriesText));
    }

    @Test
    public void longPressDeletesAPersonFromBothDatabasesWithTheirCredits() {
        // 3003 gets rows in both databases and 3004 a credit in each, so the test can tell that
        // only 3003's rows go.
        io(() -> {
            movieDao.insertMoviePerson(new CrewMember("3003", "", "Zoë O'Hara", "/p.jpg", "Acting", false, false));
            movieDao.insertPersonMovie(new PersonCredit("1001", "3003", "Zoë O'Hara", "Acting", "Glass", "/x.jpg", "2020"));
            movieDao.insertPersonMovie(new PersonCredit("1001", "3004", "Ann Lee", "Acting", "Glass", "/x.jpg", "2020"));
            dao.insertPersonTvSeries(new MoviePersonInput("2001", "3003", "Zoë O'Hara", "Acting", "Harbor Street", "/s.jpg", "2020"));
            dao.insertPersonTvSeries(new MoviePersonInput("2001", "3004", "Ann Lee", "Acting", "Harbor Street", "/s.jpg", "2020"));
        });
        TvSeriesFragment f = open();
        // The test does not fix the actor order, so 3003's position is looked up before the long
        // press.
        int pos = f.actorsAdapter.items.get(0).originalId.equals("3003") ? 0 : 1;
        row(f.requireView(), R.id.tvSeriesActorsActressesListView, pos).performLongClick();
        idle();
        press((AlertDialog) ShadowAlertDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        // Waits on both the database and the adapter. The asserts after it repeat the checks, so a
        // timeout still fails.
        until(() -> io(() -> dao.getPersonTvSeriesByPersonId("3003")).isEmpty() && f.actorsAdapter.getItemCount() == 1);
        assertNull(io(() -> dao.getPeopleByOriginalId("3003")));
        assertNull(io(() -> movieDao.getMoviePeopleByOriginalId("3003")));
        assertTrue(io(() -> movieDao.getPersonMovies("3003")).isEmpty());
        assertTrue(io(() -> dao.getPersonTvSeriesByPersonId("3003")).isEmpty());
        assertEquals(1, io(() -> movieDao.getPersonMovies("3004")).size());
        assertEquals(1, io(() -> dao.getPersonTvSeriesByPersonId("3004")).size());
        assertEquals(1, f.actorsAdapter.getItemCount());
    }
}
