/*
 * Coroutine body that calls deletePersonTvSeries with query on the DAO of the fragment's
 * tvSeriesDatabase. invoke makes a new copy through create and runs invokeSuspend once. Nothing in
 * the body suspends, so the delete runs on the caller's dispatcher. The result is Unit after the
 * delete, or null when the database or DAO is missing, which tells the caller whether the delete
 * was made.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;

import app.data.TvSeriesDao;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine to remove a player's TV series from the TV series database.
 * @param fragment The fragment on which the coroutine was launched.
 * @param query The value passed to the database delete.
 */
@DebugMetadata(c = "com.briririx.allinfun.ui.TvSeriesFragment$removePlayerTvSeriesFromDatabase$2", f = "TvSeriesFragment.kt", l = {  }, m = "invokeSuspend")
public final class RemovePlayerSeriesTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final TvSeriesFragment fragment;
    public final String query;
    public CoroutineScope scope;

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before the database is reached.
        ResultKt.throwOnFailure(result);

        // Taken from the fragment when the body runs, not when the task is built. A null database
        // means no delete.
        final TvSeriesDatabase db_p = fragment.tvSeriesDatabase;
        if (db_p != null) {
            final TvSeriesDao dao = db_p.seriesDao();
            if (dao != null) {
                // Called on the TvSeriesDao itself; no cast is needed here.
                dao.deletePersonTvSeries(query);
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
        // create builds a separate instance carrying the same fragment and query, so this object
        // can be launched again.
        RemovePlayerSeriesTask coroutine = new RemovePlayerSeriesTask(fragment, query, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    public RemovePlayerSeriesTask(final TvSeriesFragment fragment, final String query, final Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public final Object invoke(final CoroutineScope value, final Continuation<? super Unit> completion) {
        return ((RemovePlayerSeriesTask) (Object) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
