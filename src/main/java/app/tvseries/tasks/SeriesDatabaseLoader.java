/*
 * Coroutine body that looks up one TvSeriesDetail by query through the DAO of the fragment's
 * tvSeriesDatabase. invoke builds a fresh copy through create and runs invokeSuspend once. The
 * body never suspends, so the lookup result is returned directly on the caller's dispatcher. When
 * the database or DAO is missing, the result is null and no lookup runs.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;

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

/**
 * Coroutine used to load a detailed TV series from the local database.
 * @param fragment The fragment on which it launched the coroutine.
 * @param query The value used to look the series up in the local database.
 */
@DebugMetadata(c = "com.briririx.allinfun.ui.SearchByTvSeriesFragment$loadTvSeriesFromDatabase$2", f = "SearchByTvSeriesFragment.kt", l = {  }, m = "invokeSuspend")
public final class SeriesDatabaseLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super TvSeriesDetail>, Object> {

    public final SearchByTvSeriesFragment fragment;
    public final String query;
    public CoroutineScope scope;

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before the lookup starts.
        ResultKt.throwOnFailure(result);
        // Read at run time, so the fragment's current database is used; null skips the lookup.
        final TvSeriesDatabase db_p = fragment.tvSeriesDatabase;
        if (db_p != null) {
            final TvSeriesDao dao = db_p.seriesDao();
            if (dao != null) {
                // The DAO is used through its DetailItem type, which carries
                // getTvSeriesByOriginalId.
                return ((DetailItem) dao).getTvSeriesByOriginalId(query);
            }
        }

        return null;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        // Each create makes a new instance with the same fragment and query, so every launch gets
        // its own object.
        SeriesDatabaseLoader coroutine = new SeriesDatabaseLoader(fragment, query, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    public SeriesDatabaseLoader(final SearchByTvSeriesFragment fragment, final String query, final Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public final Object invoke(final CoroutineScope value, final Continuation<? super TvSeriesDetail> completion) {
        return ((SeriesDatabaseLoader) (Object) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
