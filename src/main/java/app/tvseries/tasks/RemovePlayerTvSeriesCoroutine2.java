/*
 * Coroutine body that passes a series id, captured at construction, to the TV series DAO's
 * deletePersonTvSeries. create and invoke each copy the fragment and the id into a new instance,
 * and invoke runs invokeSuspend right away with Unit. The body never suspends and returns Unit
 * after the delete call, or null when the fragment has no database or no DAO.
 */
package app.tvseries.tasks;

import app.data.DetailItem;
import app.data.TvSeriesDao;
import com.briririx.allinfun.databases.TvSeriesDatabase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "com.briririx.allinfun.ui.MoviesFragment$removePlayerTvSeriesFromDatabase$2", f = "MoviesFragment.kt", l = {}, m = "invokeSuspend")
public final class RemovePlayerTvSeriesCoroutine2 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final MoviesFragment fragment;
    // Passed unchanged to the delete; every copy made by create or invoke carries it over, since
    // the new instance runs the body.
    public final String tvSeriesId;

    public RemovePlayerTvSeriesCoroutine2(MoviesFragment moviesFragment, String str, Continuation dVar) {
        super(2, dVar);
        this.fragment = moviesFragment;
        this.tvSeriesId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        if (dVar == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        // The id must be forwarded here, or the copy that actually runs would delete with a null
        // id.
        RemovePlayerTvSeriesCoroutine2 removePlayerTvSeriesCoroutine2 = new RemovePlayerTvSeriesCoroutine2(this.fragment, this.tvSeriesId, dVar);
        removePlayerTvSeriesCoroutine2.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) removePlayerTvSeriesCoroutine2;
    }

    @Override
    public final Object invoke(CoroutineScope uVar, Continuation<? super Unit> dVar) {
        Continuation<? super Unit> dVar2 = dVar;
        if (dVar2 != null) {
            RemovePlayerTvSeriesCoroutine2 removePlayerTvSeriesCoroutine2 = new RemovePlayerTvSeriesCoroutine2(this.fragment, this.tvSeriesId, dVar2);
            removePlayerTvSeriesCoroutine2.scope = uVar;
            return removePlayerTvSeriesCoroutine2.invokeSuspend(Unit.INSTANCE);
        }
        Intrinsics.checkNotNullParameter(null, "completion");
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The database is read from the fragment at run time, not captured at construction.
        TvSeriesDatabase tvSeriesDatabase = this.fragment.tvSeriesDatabase;
        if (tvSeriesDatabase != null) {
            DetailItem seriesDao = tvSeriesDatabase.seriesDao();
            if (seriesDao != null) {
                ((TvSeriesDao) seriesDao).deletePersonTvSeries(this.tvSeriesId);
                return Unit.INSTANCE;
            }
        }
        // Null rather than Unit signals that the delete was never requested.
        return null;
    }
}
