/*
 * Fetches a list of top-rated movies through TmdbApi as a coroutine body and maps the JSON reply
 * into MovieSummary objects. invoke calls create to bind a new instance to the scope and then runs
 * invokeSuspend, which builds the URL from the query and the fragment's context, downloads the
 * body and converts each element of the "results" array. Any exception, whether from the fragment,
 * the download or the parsing, ends in an empty list rather than a thrown error, and the body
 * never suspends.
 */
package app.tvseries.tasks;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.MovieSummary;
import app.network.tmdb.TmdbApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.briririx.allinfun.ui.SearchByMovieFragment$getTopRatedMovies$2",
        f = "SearchByMovieFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class TopRatedMoviesLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super ArrayList<MovieSummary>>, Object> {
    public CoroutineScope scope;
    public final SearchByMovieFragment fragment;
    // Handed unchanged to topRatedMovieUrl along with the fragment's context.
    public final String query;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ArrayList movies;
        try {
            String movieQuery = query;
            // requireContext throws IllegalStateException if the fragment is detached; that
            // exception is caught below and gives an empty list.
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            String it = TmdbApi.fetchBody(TmdbApi.topRatedMovieUrl(movieQuery, context));
            JSONObject resultJsonObject = new JSONObject(it);
            ArrayList movieList = new ArrayList();
            // A missing or non-array "results" makes optJSONArray return null, so length throws
            // and the empty list from the catch is returned.
            JSONArray resultJsonArray = resultJsonObject.optJSONArray("results");
            int length = resultJsonArray.length();

            for(int index = 0; index < length; ++index) {
                // If an element is not an object, optJSONObject returns null and the next call
                // throws, so the whole list is dropped, not only that element.
                JSONObject currentMovie = resultJsonArray.optJSONObject(index);
                // optString yields "" for an absent key and converts numbers to text, so an id of
                // 278 becomes "278".
                String id = currentMovie.optString("id");
                Intrinsics.checkNotNullExpressionValue(id, "currentMovie.optString(\"id\")");
                String title = currentMovie.optString("title");
                Intrinsics.checkNotNullExpressionValue(title, "currentMovie.optString(\"title\")");
                String posterPath = currentMovie.optString("poster_path");
                Intrinsics.checkNotNullExpressionValue(posterPath, "currentMovie.optString(\"poster_path\")");
                String releaseDate = currentMovie.optString("release_date");
                Intrinsics.checkNotNullExpressionValue(releaseDate, "currentMovie.optString(\"release_date\")");
                // Constructor order is id, title, poster path, release date.
                MovieSummary movieSummary = new MovieSummary(id, title, posterPath, releaseDate);
                movieList.add(movieSummary);
            }

            movies = movieList;
        } catch (Exception e) {
            movies = new ArrayList();
        }

        return movies;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A null completion makes checkNotNullParameter throw a NullPointerException; the throw
        // below never runs.
        if(completion == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }

        TopRatedMoviesLoader loader = new TopRatedMoviesLoader(fragment, query, completion);
        loader.scope = (CoroutineScope)value;
        return (Continuation<Unit>) (Continuation) loader;
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super ArrayList<MovieSummary>> completion) {
        return ((TopRatedMoviesLoader) (Object) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public TopRatedMoviesLoader(SearchByMovieFragment fragment, String query, Continuation completion) {
        // Arity 2 matches Function2, taking the scope and the continuation.
        super(2, completion);
        this.fragment = fragment;
        this.query = query;
    }
}
