/*
 * Runs deletePeople for one originalId on a MoviePersonActivity's TV series database as a
 * coroutine body. invoke asks create for a fresh instance bound to the given scope, with the same
 * activity and id, and then runs invokeSuspend on it. invokeSuspend makes the single delete call
 * and returns Unit.INSTANCE. The database is read from the activity at run time, so it must be set
 * before the task runs.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.ui.MoviePersonActivity;

import app.data.DetailItem;
import app.data.TvSeriesDao;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.briririx.allinfun.ui.MoviePersonActivity$removePersonFromTvDatabase$2", f = "MoviePersonActivity.kt", l = {}, m = "invokeSuspend")
public final class TvPersonRemoveTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public CoroutineScope scope;
    // The key passed to deletePeople, copied into each new instance by create.
    public final String originalId;
    public final MoviePersonActivity activity;

    public TvPersonRemoveTask(MoviePersonActivity moviePersonActivity, String str, Continuation completion) {
        super(2, completion);
        this.activity = moviePersonActivity;
        this.originalId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        TvPersonRemoveTask tvPersonRemoveTask = new TvPersonRemoveTask(this.activity, this.originalId, completion);
        tvPersonRemoveTask.scope = (CoroutineScope) obj;
        // The double cast changes only the declared type; the object returned is the new task.
        return (Continuation<Unit>) (Continuation) tvPersonRemoveTask;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> completion) {
        return ((TvPersonRemoveTask) (Object) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // obj is Unit.INSTANCE when called through invoke, so nothing is thrown here.
        ResultKt.throwOnFailure(obj);
        TvSeriesDatabase tvSeriesDatabase = this.activity.tvSeriesDatabase;
        // No database or DAO means nothing is deleted and the task returns null; Unit.INSTANCE is returned
        // only after deletePeople returns.
        if (tvSeriesDatabase == null) {
            return null;
        }
        TvSeriesDao seriesDao = tvSeriesDatabase.seriesDao();
        if (seriesDao == null) {
            return null;
        }
        ((DetailItem) seriesDao).deletePeople(this.originalId);
        return Unit.INSTANCE;
    }
}
