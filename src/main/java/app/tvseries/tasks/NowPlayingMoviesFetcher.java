/*
 * Downloads the now-playing movie list and turns each entry of its results array into a
 * MovieSummary. create binds a fresh copy holding the fragment and key to a scope, and invoke runs
 * it at once. invokeSuspend fetches and parses in one pass without suspending. Errors raised
 * inside that fetch and parse do not propagate: the caller gets an empty list instead.
 */
package app.tvseries.tasks;

import android.content.Context;

import app.model.MovieSummary;
import app.network.tmdb.TmdbApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.briririx.allinfun.ui.SearchByMovieFragment$getNowPlayingMovies$2", f = "SearchByMovieFragment.kt", l = {}, m = "invokeSuspend")
public final class NowPlayingMoviesFetcher extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super ArrayList<MovieSummary>>, Object> {
    public CoroutineScope scope;
    public final SearchByMovieFragment fragment;
    // Passed with the fragment's context to TmdbApi.nowPlayingMovieUrl to build the request URL.
    public final String key;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if (completion != null) {
            NowPlayingMoviesFetcher fetcher = new NowPlayingMoviesFetcher(this.fragment, this.key, completion);
            fetcher.scope = (CoroutineScope) value;
            return (Continuation) fetcher;
        }
        Intrinsics.checkNotNullParameter(null, "completion");
        throw null;
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super ArrayList<MovieSummary>> completion) {
        // Builds a new fetcher through create and runs its body at once with Unit.INSTANCE.
        return ((NowPlayingMoviesFetcher) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ArrayList<MovieSummary> movies;
        try {
            String key = this.key;
            // requireContext throws once the fragment is detached; the catch below turns that into
            // an empty list as well.
            Context context = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            String body = TmdbApi.fetchBody(TmdbApi.nowPlayingMovieUrl(key, context));
            JSONObject json = new JSONObject(body);
            movies = new ArrayList<>();
            // A body without a results array gives null here, so length() throws and the method
            // returns an empty list.
            JSONArray results = json.optJSONArray("results");
            int length = results.length();
            for (int i = 0; i < length; i++) {
                // A non-object entry yields null, and the resulting exception discards every movie
                // parsed so far, not just that entry.
                JSONObject currentMovie = results.optJSONObject(i);
                // optString turns a numeric id such as 550 into "550", and a missing key gives a
                // blank string instead of null.
                String id = currentMovie.optString("id");
                Intrinsics.checkNotNullExpressionValue(id, "currentMovie.optString(\"id\")");
                String title = currentMovie.optString("title");
                Intrinsics.checkNotNullExpressionValue(title, "currentMovie.optString(\"title\")");
                String posterPath = currentMovie.optString("poster_path");
                Intrinsics.checkNotNullExpressionValue(posterPath, "currentMovie.optString(\"poster_path\")");
                String releaseDate = currentMovie.optString("release_date");
                Intrinsics.checkNotNullExpressionValue(releaseDate, "currentMovie.optString(\"release_date\")");
                movies.add(new MovieSummary(id, title, posterPath, releaseDate));
            }
        } catch (Exception exception) {
            // Any failure while loading or parsing yields an empty list
            movies = new ArrayList<>();
        }
        return movies;
    }

    public NowPlayingMoviesFetcher(SearchByMovieFragment searchByMovieFragment, String str, Continuation completion) {
        super(2, completion);
        this.fragment = searchByMovieFragment;
        this.key = str;
    }
}
