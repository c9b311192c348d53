/*
 * Deletes one stored movie by its id, using the database held by the MovieDetailActivity at the
 * moment the job runs. The constructor takes the activity and the id. create copies them into a
 * new instance tied to a completion continuation and a scope. invoke chains create with
 * invokeSuspend, so the delete runs in one step with no suspension point.
 */
package app.tvseries.tasks;

import app.data.MovieDao;
import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.ui.MovieDetailActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.briririx.allinfun.ui.MovieDetailActivity$removeFromDatabase$2", f = "MovieDetailActivity.kt", l = {}, m = "invokeSuspend")
public final class MovieDetailRemoveCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final MovieDetailActivity activity;
    public final String movieId;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        if (dVar != null) {
            // Each call builds a new instance with the same activity and id, so every run gets its
            // own scope field.
            MovieDetailRemoveCoroutine coroutine = new MovieDetailRemoveCoroutine(activity, movieId, dVar);
            coroutine.scope = (CoroutineScope) obj;
            return (Continuation<Unit>) (Continuation) coroutine;
        }
        // A null completion is rejected here; checkNotNullParameter throws on the null value, so
        // the throw after it is not reached.
        Intrinsics.checkNotNullParameter(null, "completion");
        throw null;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((MovieDetailRemoveCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }


    // Deletes the row for movieId. Returns null instead of Unit.INSTANCE when the database or its DAO is
    // absent, so nothing is deleted in that case.
    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown before the database is touched.
        ResultKt.throwOnFailure(obj);
        // The database is read from the activity when the job runs, not when it is built.
        MovieDatabase database = activity.database;
        if (database != null) {
            MovieDao movieDao = database.movieDao();
            if (movieDao != null) {
                String movieId = this.movieId;
                movieDao.deleteMovie(movieId);
                return Unit.INSTANCE;
            }
        }
        return null;
    }

    public MovieDetailRemoveCoroutine(MovieDetailActivity activity, String str, Continuation dVar) {
        // Arity 2 matches the two Function2 parameters, the scope and the continuation.
        super(2, dVar);
        this.activity = activity;
        this.movieId = str;
    }
}
