/*
 * Fetches one person entry for originalId from a MoviePersonActivity's TV series database, typed
 * as CastMember. create makes a new instance bound to a scope, invoke runs create and then
 * invokeSuspend on that instance, and invokeSuspend makes a single DAO lookup. The database is
 * read from the activity at run time, and an unset database or DAO gives null.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.ui.MoviePersonActivity;

import app.data.CastMember;
import app.data.DetailItem;
import app.data.TvSeriesDao;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.briririx.allinfun.ui.MoviePersonActivity$loadTvSeriesPersonFromDatabase$2", f = "MoviePersonActivity.kt", l = {}, m = "invokeSuspend")
public final class TvPersonLoadTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super CastMember>, Object> {

    public CoroutineScope scope;
    // Key for getPeopleByOriginalId; create copies it across.
    public final String originalId;
    // Read for tvSeriesDatabase only while the body runs.
    public final MoviePersonActivity activity;

    public TvPersonLoadTask(MoviePersonActivity moviePersonActivity, String str, Continuation completion) {
        super(2, completion);
        this.activity = moviePersonActivity;
        this.originalId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        TvPersonLoadTask tvPersonLoadTask = new TvPersonLoadTask(this.activity, this.originalId, completion);
        tvPersonLoadTask.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) tvPersonLoadTask;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super CastMember> completion) {
        return ((TvPersonLoadTask) (Object) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TvSeriesDatabase tvSeriesDatabase = this.activity.tvSeriesDatabase;
        // With no database or DAO, null is returned without a query, the same result a caller sees
        // when the lookup returns null.
        if (tvSeriesDatabase == null) {
            return null;
        }
        TvSeriesDao seriesDao = tvSeriesDatabase.seriesDao();
        if (seriesDao == null) {
            return null;
        }
        // The cast to DetailItem throws ClassCastException for any other DAO class.
        return ((DetailItem) seriesDao).getPeopleByOriginalId(this.originalId);
    }
}
