/*
 * Coroutine body that passes one person key, fixed at construction, to the series DAO's
 * deletePeople call, using the series database held by the movies fragment. create copies fragment
 * and key into a new instance bound to the scope, and invoke runs it at once. The body returns
 * Unit after the call, or null when the fragment has no series database or that database returns
 * no DAO.
 */
package app.tvseries.tasks;

import app.data.DetailItem;
import app.data.TvSeriesDao;
import com.briririx.allinfun.databases.TvSeriesDatabase;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

// Remove Actor from Database
@DebugMetadata(c = "com.briririx.allinfun.ui.MoviesFragment$removePlayerFromTvSeriesDatabase$2", f = "MoviesFragment.kt", l = {}, m = "invokeSuspend")
public final class RemovePlayerFromTvSeriesDatabase extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public CoroutineScope scope;
    public final MoviesFragment fragment;
    // Key forwarded unchanged to deletePeople; create passes the same key to each new instance.
    public final String key;

    public RemovePlayerFromTvSeriesDatabase(final MoviesFragment fragment, final String key, final Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> any) {
        // A new instance is created for every call, so the fragment and key are the only state
        // shared between runs.
        return ((RemovePlayerFromTvSeriesDatabase) (Object) create(obj, (Continuation) any)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(final Object obj, final Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        final RemovePlayerFromTvSeriesDatabase addToDatabase = new RemovePlayerFromTvSeriesDatabase(fragment, key, completion);
        addToDatabase.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) addToDatabase;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        ResultKt.throwOnFailure(obj);
        final TvSeriesDatabase tvSeriesDatabase = fragment.tvSeriesDatabase;
        // When either the database or the DAO is null, no delete happens and the body returns
        // null.
        if (tvSeriesDatabase != null) {
            final DetailItem dao = tvSeriesDatabase.seriesDao();
            if (dao != null) {
                final String key = this.key;
                ((TvSeriesDao) dao).deletePeople(key);
                return Unit.INSTANCE;
            }
        }
        return null;
    }
}
