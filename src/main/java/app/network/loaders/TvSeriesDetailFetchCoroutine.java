/*
 * Fetches a series' details and its overview from two URLs as a Kotlin suspend lambda, merges them
 * and posts the result into the view model's tvSeriesDetail LiveData. create copies the captured
 * view model and URLs into a fresh instance bound to a scope and completion, invoke calls create
 * and then invokeSuspend, and invokeSuspend does all the work in one step with no suspension
 * points. Any exception from fetching or parsing is printed and swallowed, so nothing is posted on
 * failure.
 */
package app.network.loaders;

import androidx.lifecycle.MutableLiveData;

import app.model.SeriesDetail;

import app.network.tmdb.ApiParser;
import app.network.tmdb.TmdbApi;

import java.net.URL;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/* compiled from: TvSeriesDetailNetworkViewModel.kt */
@DebugMetadata(c = "com.briririx.allinfun.viewmodels.TvSeriesDetailNetworkViewModel$loadTvSeries$2", f = "TvSeriesDetailNetworkViewModel.kt", l = {}, m = "invokeSuspend")
public final class TvSeriesDetailFetchCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Set by create from its first argument; invokeSuspend does not read it.
    public CoroutineScope scope;
    public final TvSeriesPersonNetworkViewModel viewModel;
    public final URL detailUrl, overviewUrl;

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> completion) {
        // Each launch gets a new instance carrying the same view model and URLs, so runs share no
        // lambda state.
        TvSeriesDetailFetchCoroutine tvSeriesDetailFetchCoroutine = new TvSeriesDetailFetchCoroutine(this.viewModel, this.detailUrl, this.overviewUrl, completion);
        tvSeriesDetailFetchCoroutine.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) tvSeriesDetailFetchCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
        // The cast back to this class is needed because create returns the general Continuation
        // type.
        return ((TvSeriesDetailFetchCoroutine) (Object) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        String overview;
        try {
            // Details are fetched first so their original overview can serve as the fallback; if
            // this throws, the overview URL is never requested.
            SeriesDetail seriesDetail = ApiParser.parseSeriesDetail(TmdbApi.fetchBody(this.detailUrl));
            String body = TmdbApi.fetchBody(this.overviewUrl);
            // optString yields an empty string for a missing key, and the literal texts null and
            // Null are treated as absent too.
            String optString = new JSONObject(body).optString("overview");
            // Without a translated overview, note the missing language before the original text
            if (optString == null || optString.equals("") || optString.equals("null") || optString.equals("Null")) {
                Locale locale = Locale.getDefault();
                // For example, under an English default locale and original text X, the result is
                // "no translation for English - X".
                overview = "no translation for " + locale.getDisplayLanguage() + " - " + seriesDetail.overview;
            } else {
                overview = optString;
            }
            seriesDetail.overview = overview;
            MutableLiveData<SeriesDetail> liveData = this.viewModel.tvSeriesDetail;
            // postValue may be called from any thread; the null check skips posting when the view
            // model's field was never set.
            if (liveData != null) {
                liveData.postValue(seriesDetail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unit is returned whether or not the fetch succeeded.
        return Unit.INSTANCE;
    }

    // Kotlin callers build the factory object without a completion; create() supplies the real one.
    public TvSeriesDetailFetchCoroutine(TvSeriesPersonNetworkViewModel tvSeriesPersonNetworkViewModel, URL url, URL url2) {
        this(tvSeriesPersonNetworkViewModel, url, url2, null);
    }

    public TvSeriesDetailFetchCoroutine(TvSeriesPersonNetworkViewModel tvSeriesPersonNetworkViewModel, URL url, URL url2, Continuation completion) {
        // The 2 is the lambda's arity: scope plus continuation.
        super(2, completion);
        this.viewModel = tvSeriesPersonNetworkViewModel;
        this.detailUrl = url;
        this.overviewUrl = url2;
    }
}
