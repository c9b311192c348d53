/*
 * Runs the TV-series DAO's deleteTvSeries for one series id, using the database held by a
 * TV-series fragment. invoke copies this instance through create, keeping the same fragment and
 * id, binds it to the scope and completion, and runs invokeSuspend on the copy with Unit. The body
 * returns Unit once the delete call has returned. It returns null with no delete when the
 * fragment's database field is null or no DAO comes back.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;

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

@DebugMetadata(c = "com.briririx.allinfun.ui.TvSeriesFragment$removeFromDatabase$2", f = "TvSeriesFragment.kt", l = {}, m = "invokeSuspend")
public final class RemoveTvSeriesCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope coroutineScope;
    public final TvSeriesFragment this$0;
    // This id is fixed at construction, and create copies it into each fresh instance.
    public final String $seriesId;

    public RemoveTvSeriesCoroutine(TvSeriesFragment tvSeriesFragment, String str, Continuation dVar) {
        super(2, dVar);
        this.this$0 = tvSeriesFragment;
        this.$seriesId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        if (dVar == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        RemoveTvSeriesCoroutine removeTvSeriesCoroutine = new RemoveTvSeriesCoroutine(this.this$0, this.$seriesId, dVar);
        removeTvSeriesCoroutine.coroutineScope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) removeTvSeriesCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((RemoveTvSeriesCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The field is read when the body runs, not at construction, so the database current at
        // that moment is used.
        TvSeriesDatabase tvSeriesDatabase = this.this$0.tvSeriesDatabase;
        if (tvSeriesDatabase != null) {
            DetailItem seriesDao = tvSeriesDatabase.seriesDao();
            if (seriesDao != null) {
                String str = this.$seriesId;
                ((TvSeriesDao) seriesDao).deleteTvSeries(str);
                return Unit.INSTANCE;
            }
        }
        return null;
    }
}
