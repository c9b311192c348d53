/*
 * Coroutine body that calls deletePersonMovies with query on the DAO of the fragment's
 * movieDatabase. invoke makes a new copy through create and runs invokeSuspend once. The delete
 * runs without suspending on whatever dispatcher the caller used. Unit comes back after the
 * delete, and null comes back when the database or DAO is absent, so the caller can tell the two
 * outcomes apart.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.MovieDatabase;

import app.data.MovieDao;
import app.data.MovieDao2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine to remove a player's movies from the movie database.
 * @param fragment The fragment on which it was launched.
 * @param query The value passed to the database delete.
 */
@DebugMetadata(c = "com.briririx.allinfun.ui.TvSeriesFragment$removePlayerMoviesFromDatabase$2", f = "TvSeriesFragment.kt", l = {  }, m = "invokeSuspend")
public final class RemovePlayerMoviesTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final TvSeriesFragment fragment;
    public final String query;
    public CoroutineScope scope;

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before any database access.
        ResultKt.throwOnFailure(result);

        // Fetched at run time, so the fragment's movieDatabase as it is at that moment is used. A
        // null database skips the delete.
        final MovieDatabase db_p = fragment.movieDatabase;
        if (db_p != null) {
            final MovieDao dao = db_p.movieDao();
            // The DAO is used through its MovieDao2 type, which carries deletePersonMovies.
            if (dao != null) {
                ((MovieDao2) dao).deletePersonMovies(query);
                return Unit.INSTANCE;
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
        // Every create yields a new instance holding the same fragment and query, with the given
        // scope stored on it.
        RemovePlayerMoviesTask coroutine = new RemovePlayerMoviesTask(fragment, query, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    public RemovePlayerMoviesTask(final TvSeriesFragment fragment, final String query, final Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public final Object invoke(final CoroutineScope value, final Continuation<? super Unit> completion) {
        return ((RemovePlayerMoviesTask) (Object) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
