/*
 * Loads every stored TV series from the fragment's TV series database and returns it as a List of
 * TvSeriesDetail. It takes no key, so each run returns the DAO's full getAllTvSeries result.
 * invoke creates a new instance bound to the scope and then runs invokeSuspend on it, which reads
 * the database at run time. The result is null if the database or DAO is unset.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;

import java.util.List;

import app.data.DetailItem;
import app.data.TvSeriesDao;
import app.data.TvSeriesDetail;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.briririx.allinfun.ui.UpcomingTvSeriesFragment$loadAllTvSeries$2", f = "UpcomingTvSeriesFragment.kt", l = {}, m = "invokeSuspend")
public final class TvSeriesAllLoadTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<? extends TvSeriesDetail>>, Object> {

    public CoroutineScope scope;
    // The only captured state; create passes it to each new instance.
    public final UpcomingTvSeriesFragment fragment;

    public TvSeriesAllLoadTask(UpcomingTvSeriesFragment upcomingTvSeriesFragment, Continuation completion) {
        super(2, completion);
        this.fragment = upcomingTvSeriesFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        TvSeriesAllLoadTask tvSeriesAllLoadTask = new TvSeriesAllLoadTask(this.fragment, completion);
        tvSeriesAllLoadTask.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) tvSeriesAllLoadTask;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super List<? extends TvSeriesDetail>> completion) {
        // invoke never reuses this instance; the copy from create does the work.
        return ((TvSeriesAllLoadTask) (Object) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TvSeriesDatabase tvSeriesDatabase = this.fragment.database;
        // No database or DAO gives null rather than an empty list, so callers must handle null
        // separately.
        if (tvSeriesDatabase == null) {
            return null;
        }
        TvSeriesDao seriesDao = tvSeriesDatabase.seriesDao();
        if (seriesDao == null) {
            return null;
        }
        // The cast to DetailItem throws ClassCastException for any other DAO class; the list is
        // returned unchanged.
        return ((DetailItem) seriesDao).getAllTvSeries();
    }
}
