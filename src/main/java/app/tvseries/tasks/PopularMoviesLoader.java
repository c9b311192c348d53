/*
 * Fetches a list of popular movies through TmdbApi as a coroutine body and turns the JSON reply
 * into MovieSummary objects. invoke calls create to bind a new instance to the scope, then
 * invokeSuspend builds the request URL from the query and the fragment's context, downloads the
 * body and maps each entry of the "results" array. Any exception along the way, from the fragment,
 * the download or the JSON parsing, yields an empty list instead of a failure, and nothing in the
 * body suspends.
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
        c = "com.briririx.allinfun.ui.SearchByMovieFragment$getPopularMovies$2",
        f = "SearchByMovieFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class PopularMoviesLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super ArrayList<MovieSummary>>, Object> {
    public CoroutineScope scope;
    public final SearchByMovieFragment fragment;
    // Passed unchanged to popularMovieUrl together with the fragment's context.
    public final String query;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ArrayList movies;
        try {
            String movieQuery = query;
            // requireContext throws IllegalStateException when the fragment is not attached; the
            // catch below turns that into an empty list.
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            String it = TmdbApi.fetchBody(TmdbApi.popularMovieUrl(movieQuery, context));
            JSONObject resultJsonObject = new JSONObject(it);
            ArrayList movieList = new ArrayList();
            // optJSONArray gives null when "results" is missing or not an array; the length call
            // then throws and the catch returns an empty list.
            JSONArray resultJsonArray = resultJsonObject.optJSONArray("results");
            int length = resultJsonArray.length();

            for(int index = 0; index < length; ++index) {
                // A non-object entry makes optJSONObject return null; the exception that follows
                // discards the whole list, not only that entry.
                JSONObject currentMovie = resultJsonArray.optJSONObject(index);
                // optString gives an empty string for a missing key, so absent fields become ""
                // rather than null; a numeric id such as 550 comes back as the text "550".
                String id = currentMovie.optString("id");
                Intrinsics.checkNotNullExpressionValue(id, "currentMovie.optString(\"id\")");
                String title = currentMovie.optString("title");
                Intrinsics.checkNotNullExpressionValue(title, "currentMovie.optString(\"title\")");
                String posterPath = currentMovie.optString("poster_path");
                Intrinsics.checkNotNullExpressionValue(posterPath, "currentMovie.optString(\"poster_path\")");
                String releaseDate = currentMovie.optString("release_date");
                Intrinsics.checkNotNullExpressionValue(releaseDate, "currentMovie.optString(\"release_date\")");
                // Fields are passed in the order id, title, poster path, release date.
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
        // A null completion makes checkNotNullParameter throw a NullPointerException, so the throw
        // below is never reached.
        if(completion == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }

        PopularMoviesLoader loader = new PopularMoviesLoader(fragment, query, completion);
        loader.scope = (CoroutineScope)value;
        return (Continuation<Unit>) (Continuation) loader;
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super ArrayList<MovieSummary>> completion) {
        return ((PopularMoviesLoader) (Object) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public PopularMoviesLoader(SearchByMovieFragment fragment, String query, Continuation completion) {
        // Arity 2 matches Function2, taking the scope and the continuation.
        super(2, completion);
        this.fragment = fragment;
        this.query = query;
    }
}
