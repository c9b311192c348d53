/*
 * Coroutine body that looks up a stored TV series by its original id in the
 * TvSeriesSeasonsAdapter's TvSeriesDatabase and returns it as the coroutine result. create makes a
 * fresh instance bound to a scope, and invoke runs create and then invokeSuspend. invokeSuspend
 * calls the DAO directly without suspending.
 */
package app.adapters;

import com.briririx.allinfun.databases.TvSeriesDatabase;

import app.data.DetailItem;
import app.data.TvSeriesDao;
import app.data.TvSeriesDetail;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TvSeriesDatabaseLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super TvSeriesDetail>, Object> {
    /**
     * Set only by create; the lookup itself never reads it.
     */
    public CoroutineScope scope;
    public final TvSeriesSeasonsAdapter adapter;
    public final String tvSeriesId;

    public TvSeriesDatabaseLoader(TvSeriesSeasonsAdapter adapter, String str, Continuation completion) {
        super(2, completion);
        this.adapter = adapter;
        this.tvSeriesId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        TvSeriesDatabaseLoader tvSeriesDatabaseLoader = new TvSeriesDatabaseLoader(this.adapter, this.tvSeriesId, completion);
        tvSeriesDatabaseLoader.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) tvSeriesDatabaseLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        i.d.b.b.a.Z(obj);
        TvSeriesDatabase database = this.adapter.database;
        // A null database or a null DAO makes the result null rather than raising an exception.
        if (database == null) {
            obj2 = null;
        } else {
            DetailItem tvSeriesItem = database.seriesDao();
            if (tvSeriesItem == null) {
                obj2 = null;
            } else {
                // The DAO object is cast to TvSeriesDao before the lookup. The query runs on
                // whatever dispatcher the caller launched this coroutine on.
                obj2 = ((TvSeriesDao) tvSeriesItem).getTvSeriesByOriginalId(this.tvSeriesId);
            }
        }
        return obj2;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super TvSeriesDetail> obj2) {
        return ((TvSeriesDatabaseLoader) (Object) create(obj, obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
