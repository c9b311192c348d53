/*
 * Writes the watched, notification and calendar flags of one TV series back to its database row as
 * a coroutine body. The notification and calendar flags come from the series entity held by the
 * activity, while the watched flag is re-read from the stored row. All three flags and the series'
 * original id are bound to a shared update statement that runs inside one transaction. invoke
 * calls create to bind a new instance to the scope and then runs invokeSuspend, which finishes
 * without suspending.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.ui.TvSeriesDetailActivity;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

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

@DebugMetadata(
        c = "com.briririx.allinfun.ui.TvSeriesDetailActivity$updateTvSeriesInDatabase$2",
        f = "TvSeriesDetailActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class TvSeriesDetailsUpdater extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    // Source of the database and of the series entity whose flags are written.
    public final TvSeriesDetailActivity activity;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        TvSeriesDatabase database = activity.database;
        // Without a database or DAO nothing is written and the result is null rather than Unit.
        if (database == null) {
            return null;
        }
        TvSeriesDao dao = database.seriesDao();
        if (dao == null) {
            return null;
        }
        TvSeriesDetail entity = activity.tvSeriesEntity;
        // A null entity leaves the id and both entity flags null, so NULL is bound for each of
        // them.
        String id = entity != null ? entity.originalId : null;
        // The watched flag is the stored one, which the seasons screen may have changed meanwhile;
        // with no stored row the update matches nothing.
        TvSeriesDetail stored = id != null ? dao.getTvSeriesByOriginalId(id) : null;
        Boolean isWatched = stored != null ? stored.isWatched : null;
        Boolean isNotificationOn = entity != null ? entity.isNotificationOn : null;
        Boolean isCalendarOn = entity != null ? entity.isCalendarOn : null;

        // Binds the three flags and the id to the prepared update statement inside a transaction
        TvSeriesDao daoImpl = (TvSeriesDao) dao;
        // The statement is acquired before the transaction starts and is released on both the
        // success and the failure path, so it can be acquired again.
        SupportSQLiteStatement statement = daoImpl.__preparedStmtOfUpdateTvSeriesStatus.acquire();
        daoImpl.__db.beginTransaction();
        try {
            // Maps a Boolean to SQLite's integer form: true to 1, false to 0, null to SQL NULL;
            // for example a stored row with isWatched false binds 0.
            Integer watchedValue = isWatched == null ? null : (isWatched.booleanValue() ? 1 : 0);
            if (watchedValue == null) {
                // Parameter order must match the statement: 1 watched, 2 notification, 3 calendar,
                // 4 id.
                statement.bindNull(1);
            } else {
                statement.bindLong(1, watchedValue.intValue());
            }
            // Same mapping for the entity's notification flag, for example true binds 1 at
            // position 2.
            Integer notificationValue = isNotificationOn == null ? null : (isNotificationOn.booleanValue() ? 1 : 0);
            if (notificationValue == null) {
                statement.bindNull(2);
            } else {
                statement.bindLong(2, notificationValue.intValue());
            }
            Integer calendarValue = isCalendarOn == null ? null : (isCalendarOn.booleanValue() ? 1 : 0);
            if (calendarValue == null) {
                statement.bindNull(3);
            } else {
                statement.bindLong(3, calendarValue.intValue());
            }
            if (id == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, id);
            }
            // The count of changed rows is not checked; an id that matches no row changes nothing
            // and the transaction still commits.
            statement.executeUpdateDelete();
            // Marking the transaction successful before endTransaction makes the update commit;
            // ending without this mark rolls it back.
            daoImpl.__db.setTransactionSuccessful();
        } catch (Throwable throwable) {
            // On any failure the transaction ends unmarked, so the update rolls back; the
            // statement is released and the same throwable reaches the caller.
            daoImpl.__db.endTransaction();
            daoImpl.__preparedStmtOfUpdateTvSeriesStatus.release(statement);
            throw throwable;
        }
        // On this path the transaction was marked successful, so ending it commits the update.
        daoImpl.__db.endTransaction();
        // Releases the shared statement so it can be acquired again
        SharedSQLiteStatement updateStatement = daoImpl.__preparedStmtOfUpdateTvSeriesStatus;
        updateStatement.release(statement);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if(completion == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }

        // Only the activity is copied; the scope is set on the new instance right after
        // construction.
        TvSeriesDetailsUpdater updater = new TvSeriesDetailsUpdater(activity, completion);
        updater.scope = (CoroutineScope)value;
        return (Continuation<Unit>) (Continuation) updater;
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
        return ((TvSeriesDetailsUpdater) (Object) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public TvSeriesDetailsUpdater(TvSeriesDetailActivity activity, Continuation completion) {
        // Arity 2 matches Function2, taking the scope and the continuation.
        super(2, completion);
        this.activity = activity;
    }
}
