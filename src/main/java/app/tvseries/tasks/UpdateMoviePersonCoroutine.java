/*
 * Writes the notification and calendar flags of a person activity's favourite movie person back to
 * the movie database through a shared prepared statement. The flags and the original id are read
 * from personMovieFavourite when the body runs. They are turned into 1, 0 or SQL NULL and bound to
 * parameters 1 to 3, and the update runs inside one transaction. invoke copies this instance
 * through create and runs invokeSuspend on the copy with Unit. The result is Unit after the
 * update, or null with no write when the activity has no movie database or no DAO is returned.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.ui.MoviePersonActivity;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.CrewMember;
import app.data.MovieDao;
import app.data.MovieDao2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.briririx.allinfun.ui.MoviePersonActivity$updateMoviePersonInDatabase$2", f = "MoviePersonActivity.kt", l = {}, m = "invokeSuspend")
public final class UpdateMoviePersonCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope coroutineScope;
    public final MoviePersonActivity this$0;

    public UpdateMoviePersonCoroutine(MoviePersonActivity moviePersonActivity, Continuation dVar) {
        super(2, dVar);
        this.this$0 = moviePersonActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        if (dVar == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        UpdateMoviePersonCoroutine updateMoviePersonCoroutine = new UpdateMoviePersonCoroutine(this.this$0, dVar);
        updateMoviePersonCoroutine.coroutineScope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) updateMoviePersonCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((UpdateMoviePersonCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MovieDatabase movieDatabase = this.this$0.movieDatabase;
        if (movieDatabase != null) {
            MovieDao movieDao = movieDatabase.movieDao();
            if (movieDao != null) {
                String str;
                // While this field stays null, the update still runs, with all three parameters
                // bound to NULL.
                CrewMember crewMember = this.this$0.personMovieFavourite;
                if (crewMember != null) {
                    str = crewMember.originalId;
                } else {
                    str = null;
                }
                Integer num = null;
                Boolean bool = crewMember != null ? crewMember.isNotificationOn : null;
                CrewMember crewMember2 = this.this$0.personMovieFavourite;
                Boolean bool2 = crewMember2 != null ? crewMember2.isCalendarOn : null;
                // The DAO must be a MovieDao2. Its database and moviePeopleNotificationUpdater
                // fields are used directly.
                MovieDao2 movieDao2 = (MovieDao2) movieDao;
                // The statement comes from the DAO's shared updater and must go back through
                // release on every path. Both the catch and the lines after the try do this.
                SupportSQLiteStatement statement = movieDao2.moviePeopleNotificationUpdater.acquire();
                // endTransaction() runs on both the success and the failure path. setTransactionSuccessful() runs only after the
                // statement has run without throwing.
                movieDao2.database.beginTransaction();
                try {
                    Integer castValue;
                    // Booleans map to integers: true binds 1, false binds 0 and null binds SQL
                    // NULL. Example: isNotificationOn true, isCalendarOn false and originalId set
                    // bind 1, 0 and the id to parameters 1, 2 and 3.
                    if (bool == null) {
                        castValue = null;
                    } else {
                        castValue = bool.booleanValue() ? 1 : 0;
                    }
                    if (castValue == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindLong(1, castValue.intValue());
                    }
                    if (bool2 != null) {
                        num = bool2.booleanValue() ? 1 : 0;
                    }
                    if (num == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindLong(2, num.intValue());
                    }
                    if (str == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, str);
                    }
                    statement.executeUpdateDelete();
                    movieDao2.database.setTransactionSuccessful();
                } catch (Throwable throwable) {
                    // On failure, the transaction ends without being marked successful, so the
                    // update is rolled back. The original throwable is rethrown after the
                    // statement is released.
                    movieDao2.database.endTransaction();
                    movieDao2.moviePeopleNotificationUpdater.release(statement);
                    throw throwable;
                }
                // On the success path endTransaction() is called here, outside the try, so it runs once per
                // call.
                movieDao2.database.endTransaction();
                SharedSQLiteStatement sharedStatement = movieDao2.moviePeopleNotificationUpdater;
                // Release the shared statement when it is the cached one
                sharedStatement.release(statement);
                return Unit.INSTANCE;
            }
        }
        return null;
    }
}
