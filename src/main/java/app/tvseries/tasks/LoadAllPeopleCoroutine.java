/*
 * Fetches every cast-member row from the owner fragment's TV-series database as a coroutine body.
 * invoke builds a fresh copy through create, binds that copy to the given scope and completion,
 * then runs invokeSuspend on the copy with Unit. The stored instance is never run itself. The body
 * makes one plain DAO call and returns its list without suspending. It returns null when the
 * fragment has no database or the database hands back no DAO.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;

import app.data.CastMember;
import app.data.DetailItem;
import app.data.TvSeriesDao;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.briririx.allinfun.ui.UpcomingTvSeriesFragment$loadAllTvSeriesPeople$2", f = "UpcomingTvSeriesFragment.kt", l = {}, m = "invokeSuspend")
public final class LoadAllPeopleCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<? extends CastMember>>, Object> {
    public CoroutineScope coroutineScope;
    // The fragment's database field is read each time the body runs, so a database set after
    // construction is still seen.
    public final UpcomingTvSeriesFragment owner;

    public LoadAllPeopleCoroutine(UpcomingTvSeriesFragment upcomingTvSeriesFragment, Continuation dVar) {
        super(2, dVar);
        this.owner = upcomingTvSeriesFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        if (dVar == null) {
            // A null completion is rejected with an exception naming the parameter, so a copy is
            // only built for a real continuation.
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        LoadAllPeopleCoroutine loadAllPeopleCoroutine = new LoadAllPeopleCoroutine(this.owner, dVar);
        loadAllPeopleCoroutine.coroutineScope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) loadAllPeopleCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super List<? extends CastMember>> obj2) {
        return ((LoadAllPeopleCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TvSeriesDatabase database = this.owner.database;
        if (database != null) {
            DetailItem seriesDao = database.seriesDao();
            if (seriesDao != null) {
                // The DAO must be a TvSeriesDao for this cast. Its list is returned as is, with no
                // copy or filtering.
                return ((TvSeriesDao) seriesDao).getAllPeople();
            }
        }
        return null;
    }
}
