/*
 * Writes the activity's personTvFavourite flags back to the TV series database, as a coroutine
 * body started from MoviePersonActivity. It reads the person's originalId, isNotificationOn and
 * isCalendarOn, binds them to the DAO's shared prepared update statement and runs it inside a
 * transaction. create copies the activity into a new instance bound to the scope, and invoke runs
 * it at once.
 */
package app.tvseries.tasks;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.CastMember;
import app.data.DetailItem;
import app.data.TvSeriesDao;

import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.ui.MoviePersonActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.briririx.allinfun.ui.MoviePersonActivity$updateTvSeriesPersonInDatabase$2",f = "MoviePersonActivity.kt", l = {}, m = "invokeSuspend")
public final class UpdateTvSeriesPersonCoroutine extends SuspendLambda implements Function2<CoroutineScope,
        Continuation<? super Unit>, Object> {
  public CoroutineScope coroutineScope;

  public final MoviePersonActivity activity;


  // Returns Unit after the update, or null without writing when the activity has no database or
  // the DAO is null; when personTvFavourite is null, all three parameters are bound as SQL NULL.
  @Override
  public final Object invokeSuspend(Object result) {
    TvSeriesDatabase seriesDatabase = activity.tvSeriesDatabase;
    Unit cornerCase;
    if (null != seriesDatabase) {
      DetailItem seriesDao = seriesDatabase.seriesDao();
      if (null != seriesDao) {
        CastMember favourite = activity.personTvFavourite;
        String personId;
        if (null != favourite) {
          personId = favourite.originalId;
        } else {
          personId = null;
        }

        Boolean isCast;
        if (null != favourite) {
          isCast = favourite.isNotificationOn;
        } else {
          isCast = null;
        }

        favourite = activity.personTvFavourite;
        Boolean isCrew;
        if (null != favourite) {
          isCrew = favourite.isCalendarOn;
        } else {
          isCrew = null;
        }

        // Runs the DAO's prepared update statement inside a transaction
        TvSeriesDao dao = (TvSeriesDao) seriesDao;
        // The cast needs seriesDao to be a TvSeriesDao, which exposes the shared statement and its
        // database. The statement is acquired before the transaction and released in finally, so
        // it goes back to the DAO even when the update throws.
        SupportSQLiteStatement statement = dao.__preparedStmtOfUpdatePeopleStatus.acquire();
        dao.__db.beginTransaction();
        try {
          // Parameter 1 takes isNotificationOn, 2 takes isCalendarOn and 3 takes originalId;
          // booleans are stored as 1 or 0, and a null flag is bound as SQL NULL rather than 0.
          if (isCast == null) {
            statement.bindNull(1);
          } else {
            statement.bindLong(1, isCast.booleanValue() ? 1 : 0);
          }
          if (isCrew == null) {
            statement.bindNull(2);
          } else {
            statement.bindLong(2, isCrew.booleanValue() ? 1 : 0);
          }
          if (personId == null) {
            statement.bindNull(3);
          } else {
            statement.bindString(3, personId);
          }
          statement.executeUpdateDelete();
          // Marked successful only after the update returns; if executeUpdateDelete throws,
          // endTransaction runs without it and the transaction rolls back.
          dao.__db.setTransactionSuccessful();
        } finally {
          dao.__db.endTransaction();
          dao.__preparedStmtOfUpdatePeopleStatus.release(statement);
        }
        cornerCase = Unit.INSTANCE;
        return cornerCase;
      }
    }

    cornerCase = null;
    return cornerCase;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    UpdateTvSeriesPersonCoroutine coroutine = new UpdateTvSeriesPersonCoroutine(this.activity, completion);
    coroutine.coroutineScope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) coroutine;
  }

  @Override
  public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
    return ((UpdateTvSeriesPersonCoroutine) (Object) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
  }

  public UpdateTvSeriesPersonCoroutine(MoviePersonActivity activity, Continuation completion) {
    super(2, completion);
    this.activity = activity;
  }
}
