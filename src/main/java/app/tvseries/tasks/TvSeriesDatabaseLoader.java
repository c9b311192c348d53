/*
 * Coroutine body that reads one TV series detail from the activity's series database by an
 * original-id string. create binds a fresh instance holding the same activity and key to the given
 * scope, and invoke runs it at once. invokeSuspend performs the DAO query in a single pass with no
 * suspension point.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.ui.TvSeriesDetailActivity;

import app.data.DetailItem;
import app.data.TvSeriesDao;
import app.data.TvSeriesDetail;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.briririx.allinfun.ui.TvSeriesDetailActivity$loadTvSeriesFromDatabase$2", f = "TvSeriesDetailActivity.kt", l = {}, m = "invokeSuspend")
public final class TvSeriesDatabaseLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super TvSeriesDetail>, Object> {
    // Assigned by create from the scope argument; invokeSuspend does not use it.
    public CoroutineScope scope;
    public final TvSeriesDetailActivity activity;
    public final String key;

    // A null completion throws an exception naming completion instead of building an instance.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if (completion != null) {
            TvSeriesDatabaseLoader loader = new TvSeriesDatabaseLoader(this.activity, this.key, completion);
            loader.scope = (CoroutineScope) value;
            return (Continuation) loader;
        }
        Intrinsics.checkNotNullParameter(null, "completion");
        throw null;
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super TvSeriesDetail> completion) {
        // Builds a new loader through create and runs its body at once with Unit.INSTANCE.
        return ((TvSeriesDatabaseLoader) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown before the database is touched.
        ResultKt.throwOnFailure(result);
        TvSeriesDatabase tvSeriesDatabase = activity.database;
        if (tvSeriesDatabase != null) {
            // seriesDao is typed DetailItem, so the cast to TvSeriesDao throws ClassCastException
            // if the DAO is some other DetailItem.
            DetailItem seriesDao = tvSeriesDatabase.seriesDao();
            if (seriesDao != null) {
                return ((TvSeriesDao) seriesDao).getTvSeriesByOriginalId(this.key);
            }
        }
        // Null here means the database field or the DAO was null, not necessarily that no series
        // matched the key.
        return null;
    }

    public TvSeriesDatabaseLoader(TvSeriesDetailActivity tvSeriesDetailActivity, String str, Continuation completion) {
        super(2, completion);
        this.activity = tvSeriesDetailActivity;
        this.key = str;
    }
}
