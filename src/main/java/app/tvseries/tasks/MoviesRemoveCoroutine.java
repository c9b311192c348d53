/*
 * Deletes one stored movie by its id, using the movieDatabase held by the MoviesFragment at the
 * moment the job runs. The constructor takes the fragment and the id. create copies them into a
 * new instance tied to a completion continuation and a scope. invoke chains create with
 * invokeSuspend, so the delete runs at once without suspending.
 */
package app.tvseries.tasks;

import app.data.MovieDao;
import com.briririx.allinfun.databases.MovieDatabase;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.briririx.allinfun.ui.MoviesFragment$removeFromDatabase$2", f = "MoviesFragment.kt", l = {}, m = "invokeSuspend")
public final class MoviesRemoveCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final MoviesFragment fragment;
    public final String movieId;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        if (dVar != null) {
            // Each call builds a new instance sharing the fragment and id but with its own scope.
            MoviesRemoveCoroutine coroutine = new MoviesRemoveCoroutine(fragment, movieId, dVar);
            coroutine.scope = (CoroutineScope) obj;
            return (Continuation<Unit>) (Continuation) coroutine;
        }
        // checkNotNullParameter throws for the null completion, so the throw after it is not
        // reached.
        Intrinsics.checkNotNullParameter(null, "completion");
        throw null;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((MoviesRemoveCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown before any database access.
        ResultKt.throwOnFailure(obj);
        MoviesFragment fragment = this.fragment;
        MovieDatabase movieDatabase = fragment.movieDatabase;
        // When the database or its DAO is absent nothing is deleted, and null is returned in place
        // of Unit.INSTANCE.
        if (movieDatabase != null) {
            MovieDao movieDao = movieDatabase.movieDao();
            if (movieDao != null) {
                String movieId = this.movieId;
                movieDao.deleteMovie(movieId);
                return Unit.INSTANCE;
            }
        }
        return null;
    }

    public MoviesRemoveCoroutine(MoviesFragment fragment, String str, Continuation dVar) {
        super(2, dVar);
        this.fragment = fragment;
        this.movieId = str;
    }
}
