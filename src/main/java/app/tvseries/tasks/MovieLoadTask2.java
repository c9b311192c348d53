/*
 * Coroutine body that looks up one MovieDetail by query through the DAO of the activity's
 * MovieDatabase. The coroutine runtime calls invoke, which builds a fresh copy through create and
 * runs invokeSuspend once. The body never suspends, so the DAO result comes back directly on the
 * caller's dispatcher. A missing database or DAO yields null, and no lookup is made.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.ui.MovieDetailActivity;

import app.data.MovieDao;
import app.data.MovieDao2;
import app.data.MovieDetail;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine task to load a movie from the local database.
 * @param activity The MovieDetailActivity on which it was launched.
 * @param query The value used to look the movie up in the local database.
 */
@DebugMetadata(c = "com.briririx.allinfun.ui.MovieDetailActivity$loadMovieFromDatabase$2", f = "MovieDetailActivity.kt", l = {  }, m = "invokeSuspend")
public final class MovieLoadTask2 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super MovieDetail>, Object> {

    public final MovieDetailActivity activity;
    public final String query;
    // Scope handed in through create; the body never reads it.
    public CoroutineScope scope;

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before any database work.
        ResultKt.throwOnFailure(result);
        // Read when the body runs, not when the task is built, so the activity's current database
        // is used.
        final MovieDatabase db_p = activity.database;
        if (db_p != null) {
            final MovieDao dao = db_p.movieDao();
            if (dao != null) {
                return ((MovieDao2) dao).getMovieByOriginalId(query);
            }
        }

        return null;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        // Each create makes a new instance with the same activity and query, so this object can be
        // started more than once.
        MovieLoadTask2 coroutine = new MovieLoadTask2(activity, query, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    public MovieLoadTask2(final MovieDetailActivity activity, final String query, final Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final Object invoke(final CoroutineScope value, final Continuation<? super MovieDetail> completion) {
        return ((MovieLoadTask2) (Object) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
