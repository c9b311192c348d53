/*
 * Builds a list of upcoming MovieSummary entries for a language as a coroutine body. The URL from
 * TmdbApi.upcomingMovieUrl, built from movieLang and the fragment's context, goes to
 * TmdbApi.fetchBody. The text it returns is parsed as a JSON object whose "results" array supplies
 * one summary per element. invoke makes a fresh instance through create and runs invokeSuspend on
 * it. Any exception during the fetch or the parse is caught, so the task always returns a list.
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
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.briririx.allinfun.ui.SearchByMovieFragment$getUpcomingMovies$2", f = "SearchByMovieFragment.kt", l = {}, m = "invokeSuspend")
public final class UpcomingMoviesLoadTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super ArrayList<MovieSummary>>, Object> {

    public CoroutineScope scope;
    // Passed to upcomingMovieUrl together with the context.
    public final String movieLang;
    public final SearchByMovieFragment fragment;

    public UpcomingMoviesLoadTask(SearchByMovieFragment searchByMovieFragment, String str, Continuation completion) {
        super(2, completion);
        this.fragment = searchByMovieFragment;
        this.movieLang = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        UpcomingMoviesLoadTask upcomingMoviesLoadTask = new UpcomingMoviesLoadTask(this.fragment, this.movieLang, completion);
        upcomingMoviesLoadTask.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) upcomingMoviesLoadTask;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super ArrayList<MovieSummary>> completion) {
        return ((UpcomingMoviesLoadTask) (Object) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ArrayList<MovieSummary> arrayList;
        try {
            String str = this.movieLang;
            // requireContext throws if the fragment is not attached to a context; the catch below
            // then turns this into an empty list.
            Context requireContext = this.fragment.requireContext();
            String fetchBody = TmdbApi.fetchBody(TmdbApi.upcomingMovieUrl(str, requireContext));
            JSONObject jsonObject = new JSONObject(fetchBody);
            // Created inside the try, so if a later element fails the catch replaces it and
            // entries already parsed are dropped.
            arrayList = new ArrayList<>();
            JSONArray optJSONArray = jsonObject.optJSONArray("results");
            // optJSONArray gives null when "results" is missing or not an array, so length()
            // throws and the result is empty.
            int length = optJSONArray.length();
            for (int i2 = 0; i2 < length; i2++) {
                // A non-object element makes optJSONObject return null, and the next call throws,
                // which discards the whole list, not just that element.
                JSONObject optJSONObject = optJSONArray.optJSONObject(i2);
                // optString returns "" for a missing key and the text form of a number, so a
                // numeric id of 550 becomes "550".
                String optString = optJSONObject.optString("id");
                String optString2 = optJSONObject.optString("title");
                String optString3 = optJSONObject.optString("poster_path");
                String optString4 = optJSONObject.optString("release_date");
                // Arguments go in the order id, title, poster_path, release_date.
                arrayList.add(new MovieSummary(optString, optString2, optString3, optString4));
            }
        } catch (Exception e) {
            // Any failure yields an empty list.
            arrayList = new ArrayList<>();
        }
        // Never null: either the parsed list or an empty one.
        return arrayList;
    }
}
