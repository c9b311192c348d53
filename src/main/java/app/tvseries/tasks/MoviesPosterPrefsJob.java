package app.tvseries.tasks;

import android.content.SharedPreferences;

import com.briririx.allinfun.free.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body launched on IO by MovieListObserver while the willImageLoad preference is false
 * or unset. It stores the fragment's logBuilder value, unchanged, under the preference named by
 * R.string.tmdb_api_key (the one TmdbApi reads the api_key from), then sets willImageLoad so the
 * observer does not launch it again.
 */
public final class MoviesPosterPrefsJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final MoviesFragment fragment;
    public final SharedPreferences sharedPreferences;

    public MoviesPosterPrefsJob(MoviesFragment fragment, SharedPreferences sharedPreferences, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        MoviesPosterPrefsJob job = new MoviesPosterPrefsJob(this.fragment, this.sharedPreferences, completion);
        job.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) job;
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
        return ((MoviesPosterPrefsJob) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putString(this.fragment.getString(R.string.tmdb_api_key), this.fragment.logBuilder);
        editor.putBoolean(this.fragment.getString(R.string.willImageLoad), true);
        editor.apply();
        return Unit.INSTANCE;
    }
}
