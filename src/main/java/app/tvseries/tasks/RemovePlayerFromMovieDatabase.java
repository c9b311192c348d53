/*
 * Coroutine body that hands one person key, fixed at construction, to the movie DAO's
 * deleteMoviePeople call. create copies the fragment and key into a fresh instance tied to the
 * given scope, and invoke runs that instance at once. The result is Unit after the call, or null
 * when the fragment's database or its DAO is null.
 */
package app.tvseries.tasks;

import app.data.MovieDao;
import app.data.MovieDao2;
import com.briririx.allinfun.databases.MovieDatabase;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

// Remove Actor from Database
@DebugMetadata(c = "com.briririx.allinfun.ui.MoviesFragment$removePlayerFromMovieDatabase$2", f = "MoviesFragment.kt", l = {}, m = "invokeSuspend")
public final class RemovePlayerFromMovieDatabase extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public CoroutineScope scope;
    public final MoviesFragment fragment;
    // Key given to deleteMoviePeople exactly as received; every instance create makes carries the
    // same key.
    public final String key;

    public RemovePlayerFromMovieDatabase(final MoviesFragment fragment, final String key, final Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> any) {
        // Building a new instance per call means each run starts fresh with the captured fragment
        // and key.
        return ((RemovePlayerFromMovieDatabase) (Object) create(obj, (Continuation) any)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(final Object obj, final Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        final RemovePlayerFromMovieDatabase addToDatabase = new RemovePlayerFromMovieDatabase(fragment, key, completion);
        addToDatabase.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) addToDatabase;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        ResultKt.throwOnFailure(obj);
        final MovieDatabase movieDatabase = fragment.movieDatabase;
        // A missing database or DAO skips the delete silently, and callers see only the null
        // result.
        if (movieDatabase != null) {
            final MovieDao dao = movieDatabase.movieDao();
            if (dao != null) {
                final String key = this.key;
                ((MovieDao2) dao).deleteMoviePeople(key);
                return Unit.INSTANCE;
            }
        }
        return null;
    }
}
