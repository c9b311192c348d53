/*
 * Coroutine body that fetches the response for the URL built by TmdbApi.topRatedTvUrl and converts
 * each entry of the JSON "results" array into a TvSeriesSummary. invoke builds a fresh copy
 * through create and runs invokeSuspend once. The request and parsing run without suspending on
 * the caller's dispatcher. Any exception in the try yields an empty list, so an error looks like a
 * page with no results.
 */
package app.tvseries.tasks;

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.TvSeriesSummary;
import app.network.tmdb.TmdbApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine used to load the top rated series.
 * @param fragment The fragment on which it launched the coroutine.
 * @param query The value used to build the request URL.
 */
@DebugMetadata(c = "com.briririx.allinfun.ui.SearchByTvSeriesFragment$getTopRatedTvSeries$2", f = "SearchByTvSeriesFragment.kt", l = {  }, m = "invokeSuspend")
public final class TopRatedSeriesLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super ArrayList<TvSeriesSummary>>, Object> {

    public final SearchByTvSeriesFragment fragment;
    public final String query;
    public CoroutineScope scope;

    @Override
    public final Object invokeSuspend(Object result) {
        // This check is outside the try, so a failed resume result propagates instead of becoming
        // an empty list.
        ResultKt.throwOnFailure(result);
        ArrayList<TvSeriesSummary> series;
        try {
            // requireContext throws for a fragment without a context. Inside the try, that becomes
            // an empty list too.
            final URL baseUrl = TmdbApi.topRatedTvUrl(query, fragment.requireContext());
                final String result_p = TmdbApi.fetchBody(baseUrl);
            final JSONObject jsonMovies = new JSONObject(result_p);
            series = new ArrayList<>();
            // Null when "results" is absent or not an array. The following length call then throws
            // into the catch.
            final JSONArray jsonArray = jsonMovies.optJSONArray("results");
            for (int i = 0, length = jsonArray.length(); i < length; i++) {
                final JSONObject currentTvSeries = jsonArray.optJSONObject(i);
                // Keys that are absent read as "", and numbers are turned into text, so an id of
                // 1399 is stored as "1399".
                final String tvId = currentTvSeries.optString("id"),
                    tvName = currentTvSeries.optString("name"),
                    tvPosterPath = currentTvSeries.optString("poster_path"),
                    tvDatePublished = currentTvSeries.optString("first_air_date");
                series.add(new TvSeriesSummary(tvId, tvName, tvPosterPath, tvDatePublished));
            }
        } catch (final Exception ex) {
            // Entries parsed before the failure are lost; a new empty list is returned, never
            // null.
            series = new ArrayList<>();
        }

        return series;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        // create builds a new instance with the same fragment and query and stores the scope on
        // it.
        TopRatedSeriesLoader coroutine = new TopRatedSeriesLoader(fragment, this.query, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    public TopRatedSeriesLoader(final SearchByTvSeriesFragment fragment, final String query, final Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public final Object invoke(final CoroutineScope value, final Continuation<? super ArrayList<TvSeriesSummary>> completion) {
        return ((TopRatedSeriesLoader) (Object) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
