/*
 * Exercises SearchActivity reached as a user reaches it: MainActivity is built, the movies tab's
 * add button is clicked, and the captured intent builds the search screen. That screen's pager is
 * then set to the movies, series or people tab. Tests wait for a tab's lists to fill, find rows by
 * the id read reflectively from each adapter, bind rows by hand to check the saved-highlight
 * background, and tap rows to see which detail screen starts. Text searches go through the edit
 * field's search action, and one test points ApiStandIn's port property at a port where nothing
 * listens to check the failed-fetch state.
 */
package com.briririx.allinfun.ui;

import static com.briririx.allinfun.Waits.*;
import static com.briririx.allinfun.ui.SavedRows.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.data.CastMember;
import app.data.CrewMember;
import app.data.MovieDetail;
import app.data.TvSeriesDetail;
import app.tvseries.tasks.MoviesFragment;
import app.tvseries.tasks.SearchByMovieFragment;
import app.tvseries.tasks.SearchByTvSeriesFragment;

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

import stubs.api.ApiStandIn;

/** The Search screen's jobs, reached from the movies tab's add button, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ApiStandIn.install();
        // Both databases are emptied on a worker thread, so no saved row from another test changes
        // the highlight checks.
        write(() -> {
            MovieDatabase.getInstance(ctx).clearAllTables();
            TvSeriesDatabase.getInstance(ctx).clearAllTables();
        });
    }

    /** MainActivity -> movies tab add button -> the SearchActivity it starts, on the given tab. */
    private SearchActivity open(int tab) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The add button is clicked only after a MoviesFragment with a view is present.
        until(() -> movies(main) != null);
        main.findViewById(R.id.addFab).performClick();
        // The started intent is captured rather than launched, then used to build the search
        // screen with the same extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ((ViewPager2) search.findViewById(R.id.searchViewPager)).setCurrentItem(tab, false);
        // idle lets the page change settle before tests look up the tab's views.
        idle();
        return search;
    }

    private static MoviesFragment movies(FragmentActivity a) {
        // A MoviesFragment counts only once its view exists.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof MoviesFragment && f.getView() != null) return (MoviesFragment) f;
        return null;
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Waits until the list is shown with rows. */
    private static RecyclerView loaded(Activity a, int id) throws InterruptedException {
        // Polls until the list exists, is visible and holds at least one row; the asserts then
        // check the same state once more.
        until(() -> list(a, id) != null && list(a, id).getVisibility() == View.VISIBLE && list(a, id).getAdapter().getItemCount() > 0);
        RecyclerView rv = list(a, id);
        assertNotNull(rv);
        assertTrue(rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /** Creates and binds the row at pos as the RecyclerView would. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView rv, int pos) {
        // The adapter is cast to a raw holder type so any adapter's row can be created and bound
        // directly; the resulting view is not added to the list, so list size and scrolling do not
        // matter.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }

    /** Ids of the adapter's rows (each adapter keeps its rows in a public list of summaries with an id). */
    private static String idAt(RecyclerView rv, int pos) {
        Object adapter = rv.getAdapter();
        // Tries each field name in turn; a missing field, a value that is not a list, or an item
        // without a public id field moves on to the next name.
        for (String field : new String[] {"items", "people", "persons", "writers", "tvSeriesList", "personList"}) {
            try {
                Object item = ((List<?>) adapter.getClass().getField(field).get(adapter)).get(pos);
                return (String) item.getClass().getField("id").get(item);
            } catch (ReflectiveOperationException | ClassCastException ignored) {
            }
        }
        // No field name led to a row id.
        throw new AssertionError("no rows in " + adapter.getClass());
    }

    private static int position(RecyclerView rv, String id) {
        // Linear scan from the top: the first row with the id wins, and an id that is absent fails
        // the test.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            if (id.equals(idAt(rv, i))) return i;
        throw new AssertionError(id + " not listed");
    }

    /** True when the bound row carries the yellow "saved" border. */
    private boolean highlighted(View row) {
        View box = row.findViewById(R.id.topToBottomContainer);
        // Rows without that container are checked on the row view itself.
        if (box == null) box = row;
        // Drawables loaded from the same resource share one ConstantState, so the comparison tells
        // the yellow stroke background apart from any other.
        return box.getBackground() != null && box.getBackground().getConstantState()
                == ctx.getDrawable(R.drawable.rounded_corners_full_yellow_stroke).getConstantState();
    }

    /** Taps the row and returns the started screen's class name and its id extra. */
    private static Intent tap(Activity a, View row) {
        // performClick runs the row's listener at once; a null intent means the tap started
        // nothing.
        row.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    private static void search(Activity a, int editId, String text) {
        EditText edit = a.findViewById(editId);
        edit.setText(text);
        // Setting the text alone starts nothing; the editor action with IME_ACTION_SEARCH acts
        // like pressing the keyboard's search key.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void movieListsLoadFivePagesHighlightSavedAndOpenDetail() throws Exception {
        // Movie 1001 is saved first, so the rows for it in the lists should carry the highlight.
        write(() -> MovieDatabase.getInstance(ctx).dao().insertMovie(
                new MovieDetail("1001", "tt1001", "The Glass Harbor", "", "7.0", "", false, false, "", "", 0)));
        SearchActivity a = open(0);
        int[] ids = {R.id.popularMoviesSearch, R.id.nowPlayingMoviesSearch, R.id.upcomingMoviesSearch, R.id.topRatedMoviesSearch};
        for (int id : ids) loaded(a, id);
        RecyclerView popular = list(a, R.id.popularMoviesSearch);
        // The popular list totals 30 rows across its loaded pages.
        assertEquals(30, popular.getAdapter().getItemCount());
        RecyclerView upcoming = list(a, R.id.upcomingMoviesSearch);
        int saved = position(upcoming, "1001");
        assertTrue(highlighted(row(upcoming, saved)));
        assertTrue(highlighted(row(popular, position(popular, "1001"))));
        // Picks a row next to the saved one: row 1 if the saved row is first, else row 0.
        int other = saved == 0 ? 1 : 0;
        assertTrue(!highlighted(row(upcoming, other)));
        Intent detail = tap(a, row(upcoming, saved));
        assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra(ctx.getString(R.string.movie_detail_intent_key)));
    }

    @Test
    public void movieTextSearchShowsResultsAndEmptyQueryShowsNoResult() throws Exception {
        SearchActivity a = open(0);
        loaded(a, R.id.popularMoviesSearch);
        // The query harbor returns two movies, 1001 and 1027, and the result count text joins the
        // number with the plural results string.
        search(a, R.id.searchMovieEditText, "harbor");
        RecyclerView grid = loaded(a, R.id.searchResultMovieListView);
        until(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("2 " + ctx.getString(R.string.results), shown(a, R.id.resultNumTextView));
        assertEquals("1001", idAt(grid, position(grid, "1001")));
        // While results show, the popular list is hidden.
        assertEquals(View.GONE, list(a, R.id.popularMoviesSearch).getVisibility());
        Intent detail = tap(a, row(grid, position(grid, "1027")));
        assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());

        // An empty query shows the no-result text and hides the grid as INVISIBLE, not GONE.
        search(a, R.id.searchMovieEditText, "");
        until(() -> ctx.getString(R.string.no_result).equals(shown(a, R.id.resultNumTextView)));
        assertEquals(ctx.getString(R.string.no_result), shown(a, R.id.resultNumTextView));
        assertEquals(View.INVISIBLE, grid.getVisibility());
    }

    @Test
    public void seriesListsLoadHighlightSavedAndOpenDetail() throws Exception {
        // Series 2001 is saved first, so its airing-today row should be highlighted.
        write(() -> TvSeriesDatabase.getInstance(ctx).dao().insertTvSeries(new TvSeriesDetail(
                "2001", "tt2001", "Harbor Street", "", "8.0", false, "", "", "", "3", false, false, "", 0, "")));
        SearchActivity a = open(1);
        int[] ids = {R.id.popularTvSeriesSearch, R.id.airingTodayTvSeriesSearch, R.id.onTvTvSeriesSearch, R.id.topRatedTvSeriesSearch};
        for (int id : ids) loaded(a, id);
        RecyclerView today = list(a, R.id.airingTodayTvSeriesSearch);
        int saved = position(today, "2001");
        assertTrue(highlighted(row(today, saved)));
        RecyclerView popular = list(a, R.id.popularTvSeriesSearch);
        // Series 2003 is not saved, so its popular row has no highlight.
        assertTrue(!highlighted(row(popular, position(popular, "2003"))));
        Intent detail = tap(a, row(today, saved));
        assertEquals(TvSeriesDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id is looked for in the extras' string form rather than under a specific key.
        assertTrue(detail.getExtras().toString().contains("2001"));
    }

    @Test
    public void seriesTextSearchShowsResults() throws Exception {
        SearchActivity a = open(1);
        loaded(a, R.id.popularTvSeriesSearch);
        search(a, R.id.searchTvSeriesEditText, "harbor");
        RecyclerView grid = loaded(a, R.id.searchResultTvSeriesListView);
        // harbor matches one series, 2001, shown with the singular result string.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("2001", idAt(grid, 0));
        assertEquals("1 " + ctx.getString(R.string.result), shown(a, R.id.resultNumTextViewTvSeries));
        assertEquals(TvSeriesDetailActivity.class.getName(), tap(a, row(grid, 0)).getComponent().getClassName());
    }

    @Test
    public void popularPeopleLoadEightPagesHighlightSavedAndOpenPerson() throws Exception {
        // The highlight rule: saved in the movie people table, or else in the series people table.
        write(() -> MovieDatabase.getInstance(ctx).dao().insertMoviePerson(
                new CrewMember("3002", "nm3002", "Actor", "", "Acting", false, false)));
        // 3001 is saved only in the series people table and 3002 only in the movie people table,
        // so each branch of the highlight rule is covered.
        write(() -> TvSeriesDatabase.getInstance(ctx).dao().insertPeople(
                new CastMember("3001", "nm3001", "Actor", "", "Acting", false, false)));
        SearchActivity a = open(2);
        // 26 people, ten a page: pages 1-2 fill the first row, page 3 the second, pages 5-8 are empty.
        int[] ids = {R.id.popularMoviePeopleSearch1, R.id.popularMoviePeopleSearch2, R.id.popularMoviePeopleSearch3, R.id.popularMoviePeopleSearch4};
        // Only the second list is waited for; the four counts are then summed and must reach 26.
        loaded(a, ids[1]);
        int total = 0;
        for (int id : ids) total += list(a, id).getAdapter().getItemCount();
        assertEquals(26, total);
        RecyclerView first = null;
        // Only the first two lists are searched for 3001.
        ids = new int[] {ids[0], ids[1]};
        int saved = -1;
        for (int id : ids) {
            RecyclerView rv = list(a, id);
            // The saved < 0 guard stops at the first match across both lists.
            for (int i = 0; i < rv.getAdapter().getItemCount() && saved < 0; i++)
                if ("3001".equals(idAt(rv, i))) {
                    first = rv;
                    saved = i;
                }
        }
        assertTrue(saved >= 0);
        assertTrue(highlighted(row(first, saved)));
        RecyclerView row1 = list(a, ids[0]);
        assertTrue(highlighted(row(row1, position(row1, "3002"))));
        // Every other row in the first list must have no highlight.
        for (int i = 0; i < row1.getAdapter().getItemCount(); i++)
            if (!idAt(row1, i).equals("3001") && !idAt(row1, i).equals("3002")) assertTrue(!highlighted(row(row1, i)));
        Intent person = tap(a, row(first, saved));
        assertEquals(MoviePersonActivity.class.getName(), person.getComponent().getClassName());
    }

    @Test
    public void peopleTextSearchShowsResults() throws Exception {
        SearchActivity a = open(2);
        loaded(a, R.id.popularMoviePeopleSearch1);
        String name = "";
        RecyclerView popular = list(a, R.id.popularMoviePeopleSearch1);
        TextView nameView = row(popular, 0).findViewById(R.id.generalText);
        // The search term is the first popular person's shown name, or the id if the row has no
        // generalText view; the first result must then be that same person.
        name = nameView != null ? nameView.getText().toString() : idAt(popular, 0);
        search(a, R.id.searchMoviePersonEditText, name);
        RecyclerView grid = loaded(a, R.id.searchResultMoviePersonListView);
        assertEquals(idAt(popular, 0), idAt(grid, 0));
        assertEquals(MoviePersonActivity.class.getName(), tap(a, row(grid, 0)).getComponent().getClassName());
    }

    @Test
    public void failedFetchesLeaveEmptyListsAndNoResult() throws Exception {
        // The old port value is kept so the finally block can restore it and later tests reach the
        // server again.
        String port = System.getProperty(ApiStandIn.PORT_PROPERTY);
        System.setProperty(ApiStandIn.PORT_PROPERTY, "1"); // nothing listens there: every request fails
        try {
            SearchActivity a = open(0);
            // Failed fetches still make the list visible, with no rows and the progress bar gone.
            until(() -> list(a, R.id.popularMoviesSearch).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, list(a, R.id.popularMoviesSearch).getVisibility());
            assertEquals(0, list(a, R.id.popularMoviesSearch).getAdapter().getItemCount());
            assertEquals(View.GONE, a.findViewById(R.id.searchMovieProgressBar).getVisibility());
            // A search whose fetch fails ends on the no-result text.
            search(a, R.id.searchMovieEditText, "harbor");
            until(() -> ctx.getString(R.string.no_result).equals(shown(a, R.id.resultNumTextView)));
            assertEquals(ctx.getString(R.string.no_result), shown(a, R.id.resultNumTextView));
        } finally {
            System.setProperty(ApiStandIn.PORT_PROPERTY, port);
        }
    }
}
