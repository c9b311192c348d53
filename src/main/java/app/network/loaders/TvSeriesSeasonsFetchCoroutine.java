/*
 * Fetches a movie's details and its overview from two URLs as a Kotlin suspend lambda, then posts
 * the merged MovieDetail into MovieDetailViewModel.detail. create builds a fresh instance bound to
 * the scope and completion, invoke chains create into invokeSuspend, and invokeSuspend runs the
 * two requests and the merge in one step without suspending. Exceptions are printed and swallowed,
 * leaving the LiveData untouched.
 */
package app.network.loaders;

import androidx.lifecycle.MutableLiveData;

import app.model.MovieDetail;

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

/* compiled from: TvSeriesSeasonsNetworkViewModel.kt */
@DebugMetadata(c = "com.briririx.allinfun.viewmodels.TvSeriesSeasonsNetworkViewModel$loadTvSeriesSeasons$2", f = "TvSeriesSeasonsNetworkViewModel.kt", l = {}, m = "invokeSuspend")
public final class TvSeriesSeasonsFetchCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Filled in by create; the fetch itself never reads it.
    public CoroutineScope scope;
    public final MovieDetailViewModel viewModel;
    public final URL detailUrl, overviewUrl;

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> completion) {
        // A new instance per run carries over only the view model and the two URLs.
        TvSeriesSeasonsFetchCoroutine tvSeriesSeasonsFetchCoroutine = new TvSeriesSeasonsFetchCoroutine(this.viewModel, this.detailUrl, this.overviewUrl, completion);
        tvSeriesSeasonsFetchCoroutine.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) tvSeriesSeasonsFetchCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
        // create's return type is the general Continuation, hence the cast before invokeSuspend.
        return ((TvSeriesSeasonsFetchCoroutine) (Object) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        String overview;
        try {
            // The detail request goes first because its overview is the fallback text; a failure
            // here stops before the overview request.
            MovieDetail movieDetail = ApiParser.parseMovieDetail(TmdbApi.fetchBody(this.detailUrl));
            String body = TmdbApi.fetchBody(this.overviewUrl);
            // A missing key gives an empty string; empty, null and Null all count as no
            // translation.
            String optString = new JSONObject(body).optString("overview");
            // Without a translated overview, note the missing language before the original text
            if (optString == null || optString.equals("") || optString.equals("null") || optString.equals("Null")) {
                Locale locale = Locale.getDefault();
                // For example, with an English default locale and detail overview Y, this gives
                // "no translation for English - Y".
                overview = "no translation for " + locale.getDisplayLanguage() + " - " + movieDetail.overview;
            } else {
                overview = optString;
            }
            movieDetail.overview = overview;
            MutableLiveData<MovieDetail> liveData = this.viewModel.detail;
            // Nothing is posted when detail was never initialised; postValue itself is allowed
            // from any thread.
            if (liveData != null) {
                liveData.postValue(movieDetail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns Unit on both success and failure.
        return Unit.INSTANCE;
    }

    // Kotlin callers build the factory object without a completion; create() supplies the real one.
    public TvSeriesSeasonsFetchCoroutine(MovieDetailViewModel movieDetailViewModel, URL url, URL url2) {
        this(movieDetailViewModel, url, url2, null);
    }

    public TvSeriesSeasonsFetchCoroutine(MovieDetailViewModel movieDetailViewModel, URL url, URL url2, Continuation completion) {
        // Arity 2 matches the scope and continuation parameters.
        super(2, completion);
        this.viewModel = movieDetailViewModel;
        this.detailUrl = url;
        this.overviewUrl = url2;
    }
}
