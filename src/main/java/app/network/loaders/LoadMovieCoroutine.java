/*
 * Loads one movie: it parses the JSON fetched from movieUrl, takes the overview from the JSON
 * fetched from translationUrl, and posts the movie to the view model's movie LiveData. create()
 * copies the view model and both URLs into a new instance bound to a completion and scope, and
 * invoke() calls create() and runs invokeSuspend() straight through. The body has no suspension
 * point, so the two fetches run one after the other on the invoking thread.
 */
package app.network.loaders;

import java.net.URL;
import java.util.Locale;

import org.json.JSONObject;

import app.network.tmdb.ApiParser;
import app.network.tmdb.TmdbApi;
import app.model.Movie;

import androidx.lifecycle.MutableLiveData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.briririx.allinfun.viewmodels.MovieDetailNetworkViewModel$loadMovie$2", f = "MovieDetailNetworkViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadMovieCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final MovieDetailNetworkViewModel viewModel;
    public final URL movieUrl;
    public final URL translationUrl;

    // Kotlin callers build the factory object without a completion; create() supplies the real one.
    public LoadMovieCoroutine(MovieDetailNetworkViewModel movieDetailNetworkViewModel, URL url, URL url2) {
        this(movieDetailNetworkViewModel, url, url2, null);
    }

    public LoadMovieCoroutine(MovieDetailNetworkViewModel movieDetailNetworkViewModel, URL url, URL url2, Continuation completion) {
        super(2, completion);
        this.viewModel = movieDetailNetworkViewModel;
        this.movieUrl = url;
        this.translationUrl = url2;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        // A fresh instance for each launch keeps this factory object reusable, and each run gets
        // its own completion.
        LoadMovieCoroutine loadMovieCoroutine = new LoadMovieCoroutine(this.viewModel, this.movieUrl, this.translationUrl, completion);
        loadMovieCoroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) loadMovieCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        LoadMovieCoroutine loadMovieCoroutine = (LoadMovieCoroutine) (Object) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        loadMovieCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume value is a failed Result; the Unit passed by invoke() goes
        // through.
        ResultKt.throwOnFailure(result);
        try {
            Movie movie = ApiParser.parseMovie(TmdbApi.fetchBody(this.movieUrl));
            String translationJson = TmdbApi.fetchBody(this.translationUrl);
            String overview = new JSONObject(translationJson).optString("overview");
            // Empty text and the literal strings "null" and "Null" all count as no translation.
            if (Intrinsics.areEqual(overview, "") || Intrinsics.areEqual(overview, "null") || Intrinsics.areEqual(overview, "Null") || overview == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("no translation for ");
                // Example: with an English default locale and an original overview "A heist.", the
                // text becomes "no translation for English - A heist.".
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
                sb.append(locale.getDisplayLanguage());
                sb.append(" - ");
                sb.append(movie.overview);
                overview = sb.toString();
                if (overview == null) {
                    Intrinsics.checkNotNullParameter(null, "<set-?>");
                    throw null;
                }
            }
            // The overview is replaced in both cases, so without a translation the original text
            // survives only inside the fallback message.
            movie.overview = overview;
            MutableLiveData<Movie> movieData = this.viewModel.movie;
            if (movieData != null) {
                // Skipped when movie was never assigned; postValue hands the value to observers on
                // the main thread.
                movieData.postValue(movie);
            }
        } catch (Exception e) {
            // On a network or JSON failure the LiveData keeps its previous value and observers get
            // no signal.
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
