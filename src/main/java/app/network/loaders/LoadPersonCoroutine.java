/*
 * Loads one person: it parses the JSON fetched from personUrl, reads the biography from the JSON
 * fetched from translationUrl, and posts the person to the view model's personDetails LiveData.
 * create() copies the view model and both URLs into a new instance tied to a completion and scope,
 * and invoke() calls create() and then runs invokeSuspend() to the end. No call in the body
 * suspends, so both fetches run in order on the invoking thread. Any exception ends the load after
 * its stack trace is printed.
 */
package app.network.loaders;

import java.net.URL;
import java.util.Locale;

import org.json.JSONObject;

import app.network.tmdb.ApiParser;
import app.network.tmdb.TmdbApi;
import app.model.PersonDetails;

import androidx.lifecycle.MutableLiveData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.briririx.allinfun.viewmodels.MoviePersonNetworkViewModel$loadPerson$2", f = "MoviePersonNetworkViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadPersonCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final TvSeriesDetailViewModel viewModel;
    public final URL personUrl;
    public final URL translationUrl;

    // Kotlin callers build the factory object without a completion; create() supplies the real one.
    public LoadPersonCoroutine(TvSeriesDetailViewModel moviePersonNetworkViewModel, URL url, URL url2) {
        this(moviePersonNetworkViewModel, url, url2, null);
    }

    public LoadPersonCoroutine(TvSeriesDetailViewModel moviePersonNetworkViewModel, URL url, URL url2, Continuation completion) {
        super(2, completion);
        this.viewModel = moviePersonNetworkViewModel;
        this.personUrl = url;
        this.translationUrl = url2;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        // Each launch gets its own instance and completion, leaving this factory object untouched
        // for reuse.
        LoadPersonCoroutine loadPersonCoroutine = new LoadPersonCoroutine(this.viewModel, this.personUrl, this.translationUrl, completion);
        loadPersonCoroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) loadPersonCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        LoadPersonCoroutine loadPersonCoroutine = (LoadPersonCoroutine) (Object) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        loadPersonCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed Result passed in as the resume value; the Unit from invoke() passes.
        ResultKt.throwOnFailure(result);
        try {
            PersonDetails person = ApiParser.parsePerson(TmdbApi.fetchBody(this.personUrl));
            String translationJson = TmdbApi.fetchBody(this.translationUrl);
            String biography = new JSONObject(translationJson).optString("biography");
            // An empty biography or the literal text "null" or "Null" is treated as missing.
            if (Intrinsics.areEqual(biography, "") || Intrinsics.areEqual(biography, "null") || Intrinsics.areEqual(biography, "Null") || biography == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("no translation for ");
                // Example: with a French default locale, getDisplayLanguage() gives "français", so
                // the text reads "no translation for français - " followed by the parsed
                // biography.
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
                sb.append(locale.getDisplayLanguage());
                sb.append(" - ");
                sb.append(person.biography);
                biography = sb.toString();
                if (biography == null) {
                    Intrinsics.checkNotNullParameter(null, "<set-?>");
                    throw null;
                }
            }
            // The biography is overwritten either way; the untranslated text remains only inside
            // the fallback message.
            person.biography = biography;
            MutableLiveData<PersonDetails> personData = this.viewModel.personDetails;
            // If personDetails was never assigned, the loaded result is dropped.
            if (personData != null) {
                // postValue may be called off the main thread; observers receive the person on the
                // main thread.
                personData.postValue(person);
            }
        } catch (Exception e) {
            // Fetch or parse failures are printed and dropped, so observers keep the last value
            // they saw.
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
