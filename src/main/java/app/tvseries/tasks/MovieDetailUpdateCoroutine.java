/*
 * Writes the watched and notification flags of the activity's current movieEntry back to the
 * database, matching rows on its originalId. The job reads MovieDetailActivity's database and
 * movieEntry only when it runs, so it writes whatever values the activity holds at that point.
 * invoke builds a fresh instance through create and calls invokeSuspend on it directly. The update
 * runs inside a transaction on the DAO's database, using the DAO's shared prepared statement
 * movieWatchedUpdater, which is acquired before and released after.
 */
package app.tvseries.tasks;

import app.data.MovieDao;
import app.data.MovieDao2;
import app.data.MovieDetail;
import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.ui.MovieDetailActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@DebugMetadata(c = "com.briririx.allinfun.ui.MovieDetailActivity$updateMovieInDatabase$2", f = "MovieDetailActivity.kt", l = {}, m = "invokeSuspend")
public final class MovieDetailUpdateCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final MovieDetailActivity activity;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        if (dVar != null) {
            MovieDetailUpdateCoroutine coroutine = new MovieDetailUpdateCoroutine(activity, dVar);
            coroutine.scope = (CoroutineScope) obj;
            return (Continuation<Unit>) (Continuation) coroutine;
        }
        Intrinsics.checkNotNullParameter(null, "completion");
        throw null;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((MovieDetailUpdateCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        // This stays null, and null is returned, when the database or DAO is missing; it becomes
        // Unit.INSTANCE only after the transaction ends normally.
        Object obj2 = null;
        ResultKt.throwOnFailure(obj);
        MovieDatabase database = activity.database;
        if (database != null) {
            MovieDao movieDao = database.movieDao();
            if (movieDao != null) {
                // A null movieEntry does not skip the update; all three bound values become null
                // instead.
                MovieDetail movieDetail = activity.movieEntry;
                String str = movieDetail != null ? movieDetail.originalId : null;
                Boolean watched = movieDetail != null ? movieDetail.isWatched : null;
                MovieDetail movieDetail2 = activity.movieEntry;
                Boolean favorite = movieDetail2 != null ? movieDetail2.isNotificationOn : null;
                // The DAO must be the MovieDao2 implementation, since any other MovieDao type
                // fails this cast with ClassCastException.
                MovieDao2 dao = (MovieDao2) movieDao;
                // Parameters are bound by position: 1 is watched, 2 is the notification flag, and
                // 3 is originalId.
                SupportSQLiteStatement statement = dao.movieWatchedUpdater.acquire();
                dao.database.beginTransaction();
                try {
                    Integer watchedValue;
                    // Booleans are stored as 1 or 0, and null is bound with bindNull. For example,
                    // watched=true binds 1 at position 1 and isNotificationOn=null binds NULL at
                    // position 2.
                    if (watched == null) {
                        watchedValue = null;
                    } else {
                        watchedValue = watched.booleanValue() ? 1 : 0;
                    }
                    if (watchedValue == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindLong(1, watchedValue.intValue());
                    }
                    Integer favoriteValue = null;
                    if (favorite != null) {
                        favoriteValue = favorite.booleanValue() ? 1 : 0;
                    }
                    if (favoriteValue == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindLong(2, favoriteValue.intValue());
                    }
                    if (str == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, str);
                    }
                    statement.executeUpdateDelete();
                    // Success is marked only after the statement has run, so a throw from
                    // executeUpdateDelete leaves the transaction uncommitted.
                    dao.database.setTransactionSuccessful();
                } catch (Throwable e) {
                    // On any failure the transaction is closed and the statement released before
                    // the error is rethrown, so the shared statement is not left held.
                    dao.database.endTransaction();
                    dao.movieWatchedUpdater.release(statement);
                    throw e;
                }
                dao.database.endTransaction();
                // hand the prepared statement back for reuse
                SharedSQLiteStatement updateStatement = dao.movieWatchedUpdater;
                updateStatement.release(statement);
                obj2 = Unit.INSTANCE;
            }
        }
        return obj2;
    }

    public MovieDetailUpdateCoroutine(MovieDetailActivity activity, Continuation dVar) {
        super(2, dVar);
        this.activity = activity;
    }
}
