/*
 * Coroutine body that fetches the response for the URL built by TmdbApi.onTheAirTvUrl and turns
 * its JSON "results" array into TvSeriesSummary objects. invoke builds a fresh copy through create
 * and runs invokeSuspend once. The request and parsing run without suspending on the caller's
 * dispatcher. Every failure inside the try becomes an empty list, so callers cannot tell an error
 * from a page with no results.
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
 * Coroutine used to load the On-The-Air series.
 * @param fragment The fragment on which it launched the coroutine.
 * @param query The value used to build the request URL.
 */
@DebugMetadata(c = "com.briririx.allinfun.ui.SearchByTvSeriesFragment$getOnTvTvSeries$2", f = "SearchByTvSeriesFragment.kt", l = {  }, m = "invokeSuspend")
public final class OnTheAirSeriesLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super ArrayList<TvSeriesSummary>>, Object> {

    public final SearchByTvSeriesFragment fragment;
    public final String query;
    public CoroutineScope scope;

    @Override
    public final Object invokeSuspend(Object result) {
        // Outside the try, so a failed resume result is rethrown rather than turned into an empty
        // list.
        ResultKt.throwOnFailure(result);
        ArrayList<TvSeriesSummary> series;
        try {
            // requireContext throws when the fragment has no context. Because it sits inside the
            // try, that case also ends in an empty list.
            final URL baseUrl = TmdbApi.onTheAirTvUrl(query, fragment.requireContext());
                final String result_p = TmdbApi.fetchBody(baseUrl);
            final JSONObject jsonMovies = new JSONObject(result_p);

            series = new ArrayList<>();
            // optJSONArray gives null when "results" is missing or not an array. The length call
            // then throws, and the catch returns an empty list.
            final JSONArray jsonArray = jsonMovies.optJSONArray("results");
            for (int i = 0, length = jsonArray.length(); i < length; i++) {
                final JSONObject currentTvSeries = jsonArray.optJSONObject(i);
                // optString yields "" for a missing key and the text form of a number, so an id of
                // 1399 becomes "1399".
                final String tvId = currentTvSeries.optString("id"),
                    tvName = currentTvSeries.optString("name"),
                    tvPosterPath = currentTvSeries.optString("poster_path"),
                    tvDatePublished = currentTvSeries.optString("first_air_date");
                series.add(new TvSeriesSummary(tvId, tvName, tvPosterPath, tvDatePublished));
            }
        } catch (final Exception ex) {
            // Entries added before the failure are dropped. The result is a new empty list, never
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
        // create copies fragment and query into a new instance, so each launch runs on its own
        // object.
        OnTheAirSeriesLoader coroutine = new OnTheAirSeriesLoader(fragment, query, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    public OnTheAirSeriesLoader(final SearchByTvSeriesFragment fragment, final String query, final Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public final Object invoke(final CoroutineScope value, final Continuation<? super ArrayList<TvSeriesSummary>> completion) {
        return ((OnTheAirSeriesLoader) (Object) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

}
