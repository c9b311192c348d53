/*
 * Coroutine body that saves the activity's current series entity to the series database after
 * setting its watched flag from stored data. It first looks up the records stored as watched for
 * the activity's series id. It then sets isWatched on the entity and inserts the entity through
 * the DAO. The lookup must come first because the insert stores whatever flag the entity holds at
 * that moment. Both steps read activity.database afresh.
 */
package app.tvseries.tasks;

import app.data.DetailItem;
import app.data.TvSeriesDao;
import app.data.TvSeriesDetail;
import app.data.TvSeriesRef;
import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.ui.TvSeriesDetailActivity;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

// Add TV Series to Database
@DebugMetadata(c = "com.briririx.allinfun.ui.TvSeriesDetailActivity$addToDatabase$2", f = "TvSeriesDetailActivity.kt", l = {}, m = "invokeSuspend")
public final class TvSeriesAddToDatabase extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public CoroutineScope scope;
    public final TvSeriesDetailActivity activity;

    public TvSeriesAddToDatabase(final TvSeriesDetailActivity activity, final Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> any) {
        return ((TvSeriesAddToDatabase) (Object) create(obj, (Continuation) any)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(final Object obj, final Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        final TvSeriesAddToDatabase addToDatabase = new TvSeriesAddToDatabase(activity, completion);
        addToDatabase.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) addToDatabase;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        ResultKt.throwOnFailure(obj);
        final TvSeriesDatabase database = this.activity.database;
        // Stays null when there is no database or DAO, and that null counts as watched below.
        List<TvSeriesRef> watches = null;
        if (database != null) {
            final DetailItem dao = database.seriesDao();
            if (dao != null) {
                // The series id comes from the activity, so the lookup always matches the entity
                // being saved.
                final String tvSeriesId = TvSeriesDetailActivity.getTvSeriesId(this.activity);
                watches = ((TvSeriesDao) dao).getWatchedByTvSeriesId(tvSeriesId);
            }
        }
        final TvSeriesDetail tvSeriesEntity = this.activity.tvSeriesEntity;
        if (tvSeriesEntity != null) {
            // True unless the lookup returned an empty list. Two records give true, zero records
            // give false, and a skipped lookup (null) also gives true.
            tvSeriesEntity.isWatched = watches == null || watches.size() != 0;
        }
        final TvSeriesDatabase database2 = this.activity.database;
        // The result is Unit after the insert call. It is null when no database or DAO is
        // available, in which case nothing is saved.
        if (database2 != null) {
            final DetailItem dao2 = database2.seriesDao();
            if (dao2 != null) {
                final TvSeriesDetail tvSeriesEntity2 = this.activity.tvSeriesEntity;
                ((TvSeriesDao) dao2).insertTvSeries(tvSeriesEntity2);
                Unit a = Unit.INSTANCE;
                return a;
            }
        }
        return null;
    }
}
