/*
 * Coroutine body that calls deleteEpisodeDetailed with query on the DAO of the fragment's
 * tvSeriesDatabase. invoke builds a fresh copy through create and runs invokeSuspend once. The
 * delete runs without suspending on the caller's dispatcher. It returns Unit after the delete and
 * null when the database or DAO is missing, so the caller can tell whether the delete was issued.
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

/**
 * The coroutine to remove detailed TV series episodes from the database.
 * @param fragment The fragment on which it was launched.
 * @param query The value passed to the database delete.
 */
@DebugMetadata(c = "com.briririx.allinfun.ui.TvSeriesFragment$removeTvSeriesDetailedEpisodesFromDatabase$2", f = "TvSeriesFragment.kt", l = {  }, m = "invokeSuspend")
public final class RemoveEpisodesTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final TvSeriesFragment fragment;
    public final String query;
    public CoroutineScope scope;

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before the database is touched.
        ResultKt.throwOnFailure(result);
        // Read when the body runs, so the fragment's current database is used; null skips the
        // delete.
        final TvSeriesDatabase db_p = fragment.tvSeriesDatabase;
        if (db_p != null) {
            final TvSeriesDao dao = db_p.seriesDao();
            // The DAO is used through its DetailItem type, which carries deleteEpisodeDetailed.
            if (dao != null) {
                ((DetailItem) dao).deleteEpisodeDetailed(query);
                return Unit.INSTANCE;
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
        // create copies fragment and query into a new instance, so each launch works on its own
        // object.
        RemoveEpisodesTask coroutine = new RemoveEpisodesTask(fragment, query, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    public RemoveEpisodesTask(final TvSeriesFragment fragment, final String query, final Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public final Object invoke(final CoroutineScope value, final Continuation<? super Unit> completion) {
        return ((RemoveEpisodesTask) (Object) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
