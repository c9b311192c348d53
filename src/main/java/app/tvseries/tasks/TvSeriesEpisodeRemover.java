/*
 * Coroutine body that asks the activity's series DAO to run deleteEpisodeDetailed for one key.
 * create makes a fresh instance with the same activity and key, bound to the given scope, and
 * invoke runs it right away. The deletion happens synchronously inside invokeSuspend, because the
 * body never suspends.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.ui.TvSeriesDetailActivity;

import app.data.DetailItem;
import app.data.TvSeriesDao;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.briririx.allinfun.ui.TvSeriesDetailActivity$removeTvSeriesDetailedEpisodesFromDatabase$2", f = "TvSeriesDetailActivity.kt", l = {}, m = "invokeSuspend")
public final class TvSeriesEpisodeRemover extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Filled in by create with the scope argument; nothing in the body reads it.
    public CoroutineScope scope;
    public final TvSeriesDetailActivity activity;
    public final String key;

    // Throws an exception naming completion when completion is null, so no instance is built.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if (completion != null) {
            TvSeriesEpisodeRemover remover = new TvSeriesEpisodeRemover(this.activity, this.key, completion);
            remover.scope = (CoroutineScope) value;
            return (Continuation) remover;
        }
        Intrinsics.checkNotNullParameter(null, "completion");
        throw null;
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
        // Builds a new remover through create and runs its body at once with Unit.INSTANCE.
        return ((TvSeriesEpisodeRemover) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure carried in the incoming result is rethrown before any deletion.
        ResultKt.throwOnFailure(result);
        TvSeriesDatabase tvSeriesDatabase = activity.database;
        // Unit.INSTANCE is returned only after deleteEpisodeDetailed ran. A null result means nothing was
        // deleted because the database or DAO was missing.
        if (tvSeriesDatabase != null) {
            DetailItem seriesDao = tvSeriesDatabase.seriesDao();
            if (seriesDao != null) {
                // The DetailItem returned by seriesDao must be a TvSeriesDao, or this cast throws
                // ClassCastException.
                TvSeriesDao tvSeriesDetailDao = (TvSeriesDao) seriesDao;
                tvSeriesDetailDao.deleteEpisodeDetailed(this.key);
                return Unit.INSTANCE;
            }
        }
        return null;
    }

    // Arity two in the super call matches the two inputs, the coroutine scope and the
    // continuation.
    public TvSeriesEpisodeRemover(TvSeriesDetailActivity tvSeriesDetailActivity, String str, Continuation completion) {
        super(2, completion);
        this.activity = tvSeriesDetailActivity;
        this.key = str;
    }
}
