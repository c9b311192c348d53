/*
 * Runs the TV-series DAO's deletePersonTvSeries for one person id, using the database held by a
 * person activity, as a coroutine body. invoke copies this instance through create, carrying over
 * the activity and person id and binding the copy to the given scope and completion. It then runs
 * invokeSuspend on the copy with Unit. The body issues one delete and returns Unit. It returns
 * null instead, deleting nothing, when the activity has no database or no DAO is returned, so a
 * caller can tell the two outcomes apart.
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
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.briririx.allinfun.ui.MoviePersonActivity$removePersonTvSeriesFromDatabase$2", f = "MoviePersonActivity.kt", l = {}, m = "invokeSuspend")
public final class RemovePersonTvSeriesCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope coroutineScope;
    public final MoviePersonActivity this$0;
    // This id is handed to deletePersonTvSeries, and create copies it into every fresh instance.
    public final String $personId;

    public RemovePersonTvSeriesCoroutine(MoviePersonActivity moviePersonActivity, String str, Continuation dVar) {
        super(2, dVar);
        this.this$0 = moviePersonActivity;
        this.$personId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        if (dVar == null) {
            // A null completion is rejected with an exception naming the parameter.
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        RemovePersonTvSeriesCoroutine removePersonTvSeriesCoroutine = new RemovePersonTvSeriesCoroutine(this.this$0, this.$personId, dVar);
        removePersonTvSeriesCoroutine.coroutineScope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) removePersonTvSeriesCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((RemovePersonTvSeriesCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The activity's field is read when the body runs, not at construction.
        TvSeriesDatabase database = this.this$0.tvSeriesDatabase;
        if (database != null) {
            DetailItem seriesDao = database.seriesDao();
            if (seriesDao != null) {
                String str = this.$personId;
                ((TvSeriesDao) seriesDao).deletePersonTvSeries(str);
                return Unit.INSTANCE;
            }
        }
        return null;
    }
}
