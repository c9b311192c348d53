/*
 * Robolectric tests that drive the network layer end to end: URL builders in TmdbApi, raw fetching
 * with fetchBody, parsing with ApiParser, and the view-model loaders run inside runBlocking.
 * ApiStandIn.install() is called before each test, and the assertions expect fixed data, such as
 * the title of movie 1001 and a 404 for 9999. Loader tests create the LiveData themselves, run the
 * suspend function to completion and call idle() before reading the posted value.
 */
package app.network.tmdb;

import static com.briririx.allinfun.Waits.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.model.CreditsList;
import app.model.MovieDetail;
import app.model.MovieSummary;
import app.model.PersonCredits;
import app.model.PersonDetails;
import app.model.SeriesDetail;
import app.network.loaders.GetMovieContinuationKt;
import app.network.loaders.MovieCollectionViewModel;
import app.network.loaders.MovieDetailNetworkViewModel;
import app.network.loaders.MovieSearchFetcherKt;

import java.io.FileNotFoundException;
import java.net.URL;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.api.ApiStandIn;

/** Each parse path of the network layer, fed by the API stand-in through the app's own URL, fetch and parse code. */
@RunWith(RobolectricTestRunner.class)
public class NetworkParseTest {
    /**
     * The application context feeds the URL builders and parseTraktRating, which read resources.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ApiStandIn.install();
    }

    private static String get(String url) throws Exception {
        // A 404 surfaces here as FileNotFoundException, which
        // unknownMovieAnswers404AndNothingIsPosted depends on.
        return TmdbApi.fetchBody(new URL(url));
    }

    /** The movie screen's loader (GetMovieContinuation -> LoadMovieCoroutine -> ApiParser.parseMovie). */
    private MovieDetailNetworkViewModel loadMovie(String id) throws Exception {
        MovieDetailNetworkViewModel vm = new MovieDetailNetworkViewModel();
        // The loader posts into this field, so it must exist first; if nothing is posted, its
        // value stays null.
        vm.movie = new MutableLiveData<>();
        // The first URL appends credits, external ids, recommendations and release dates; the
        // second is the plain language=en request.
        URL en = new URL("https://api.themoviedb.org/3/movie/" + id + "?api_key=&append_to_response=credits,external_ids,recommendations,release_dates&language=en-US");
        URL local = new URL("https://api.themoviedb.org/3/movie/" + id + "?api_key=&language=en");
        // The lambda passes runBlocking's continuation straight into the suspend loader, so
        // runBlocking returns only after the loader finishes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> GetMovieContinuationKt.GetMovieContinuation(vm, en, local, cont));
        // idle() runs before reading, so anything the loader left queued has run before the value
        // is read.
        idle();
        return vm;
    }

    @Test
    public void listPageComesThroughTheUrlBuilder() throws Exception {
        URL url = TmdbApi.upcomingMovieUrl("1", ctx);
        // Only the path is checked, so query parameters built from ctx do not affect the test.
        assertEquals("/3/movie/upcoming", url.getPath());
        String body = TmdbApi.fetchBody(url);
        // The body is only searched as text here, not parsed.
        assertTrue(body.contains("\"results\""));
        assertTrue(body.contains("\"release_date\""));
    }

    @Test
    public void movieSearchFillsSearchResults() throws Exception {
        MovieCollectionViewModel vm = new MovieCollectionViewModel();
        vm.searchResults = new MutableLiveData<>();
        URL url = new URL("https://api.themoviedb.org/3/search/movie?api_key=&query=harbor&language=en-US");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> MovieSearchFetcherKt.fetchMovieSearch(vm, url, cont));
        idle();
        List<MovieSummary> found = vm.searchResults.getValue();
        assertEquals(2, found.size());
        // The order of the two results is not fixed, so either position may hold 1001.
        assertTrue(found.get(0).id.equals("1001") || found.get(1).id.equals("1001"));
    }

    @Test
    public void movieDetailIsParsed() throws Exception {
        app.model.Movie movie = loadMovie("1001").movie.getValue();
        assertEquals("1001", movie.movieId);
        assertEquals("The Glass Harbor", movie.title);
        assertFalse(movie.personIds.isEmpty());
        assertFalse(movie.directorIds.isEmpty());
        assertFalse(movie.genres.isEmpty());
    }

    @Test
    public void unknownMovieAnswers404AndNothingIsPosted() throws Exception {
        try {
            get("https://api.themoviedb.org/3/movie/9999?api_key=&language=en-US");
            // Reached only if the fetch returned a body instead of throwing.
            throw new AssertionError("404 expected");
        } catch (FileNotFoundException expected) {
            // fetchBody lets the 404 escape; the loader below catches it.
        }
        // The same 404 through the loader must neither escape runBlocking nor post a movie, so the
        // value stays null.
        assertNull(loadMovie("9999").movie.getValue());
    }

    @Test
    public void seriesSeasonAndEpisodeAreParsed() throws Exception {
        SeriesDetail series = ApiParser.parseSeriesDetail(get("https://api.themoviedb.org/3/tv/2001?api_key=&append_to_response=credits,external_ids,recommendations&language=en-US"));
        assertEquals("Harbor Street", series.title);
        // The season count is kept as text, "3".
        assertEquals("3", series.numOfSeasons);
        assertFalse(series.castIds.isEmpty());

        // The season response built by getTvSeasonUrl is read with parseMovieDetail, and its
        // episode lists are checked.
        MovieDetail season = ApiParser.parseMovieDetail(TmdbApi.fetchBody(TmdbApi.getTvSeasonUrl("2001", "3", ctx)));
        assertTrue(season.episodeIds.contains("21"));
        // Air dates line up with episode ids by index, so both lists must have the same length.
        assertEquals(season.episodeIds.size(), season.episodeAirDates.size());

        CreditsList episode = ApiParser.parseEpisode(get("https://api.themoviedb.org/3/tv/2001/season/3/episode/21?api_key=&append_to_response=credits,external_ids&language=en-US"));
        assertEquals("3", episode.seasonNumber);
        assertEquals("21", episode.episodeNumber);
        assertFalse(episode.playerIds.isEmpty());
    }

    @Test
    public void personAndCreditsAreParsed() throws Exception {
        PersonDetails person = ApiParser.parsePerson(get("https://api.themoviedb.org/3/person/3025?api_key=&append_to_response=external_ids&language=en-US"));
        assertFalse(person.name.isEmpty());
        // The death date must be present and not the text "null".
        assertFalse(person.deathday.isEmpty() || person.deathday.equals("null"));
        assertFalse(ApiParser.parseMovieSearchResult(get("https://api.themoviedb.org/3/person/3001/movie_credits?api_key=&language=en-US")).movieIds.isEmpty());
        assertFalse(ApiParser.parse(get("https://api.themoviedb.org/3/person/3001/tv_credits?api_key=&language=en-US")).ids.isEmpty());
    }

    @Test
    public void traktRatingIsParsed() throws Exception {
        // The rating comes back as text in the biography field and must parse to a positive
        // number.
        PersonCredits rating = ApiParser.parseTraktRating(get("https://api.trakt.tv/movies/1001?extended=full"), ctx);
        assertTrue(Double.parseDouble(rating.biography) > 0);
        // The cast and crew lists must come back the same length.
        assertEquals(rating.cast.size(), rating.crew.size());
    }
}
