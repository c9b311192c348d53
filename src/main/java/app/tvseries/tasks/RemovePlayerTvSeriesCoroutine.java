/*
 * Deletes the rows matching one series id through the TV series DAO, as a coroutine body started
 * from a TvSeriesFragment. The database is read from the fragment when the body runs, not when the
 * instance is created. create copies the fragment and id into a new instance bound to the scope,
 * and invoke runs it at once.
 */
package app.tvseries.tasks;

import app.data.DetailItem;

import com.briririx.allinfun.databases.TvSeriesDatabase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.briririx.allinfun.ui.TvSeriesFragment$removePlayerFromTvSeriesDatabase$2",f = "TvSeriesFragment.kt", l = {}, m = "invokeSuspend")
public final class RemovePlayerTvSeriesCoroutine extends SuspendLambda implements Function2<CoroutineScope,
        Continuation<? super Unit>, Object> {
  public CoroutineScope coroutineScope;

  public final TvSeriesFragment fragment;

  public final String seriesId;


  // Returns Unit after deleting, or null without touching anything when the fragment has no
  // database or the DAO is null, so a caller can tell the two cases apart by the result.
  @Override
  public final Object invokeSuspend(Object result) {
    TvSeriesDatabase seriesDatabase = fragment.tvSeriesDatabase;
    if (null != seriesDatabase) {
      DetailItem seriesDao = seriesDatabase.seriesDao();
      if (null != seriesDao) {
        seriesDao.deletePeople(this.seriesId);
        return Unit.INSTANCE;
      }
    }
    return null;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    RemovePlayerTvSeriesCoroutine coroutine = new RemovePlayerTvSeriesCoroutine(this.fragment, this.seriesId, completion);
    coroutine.coroutineScope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) coroutine;
  }

  @Override
  public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
    return ((RemovePlayerTvSeriesCoroutine) (Object) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
  }

  public RemovePlayerTvSeriesCoroutine(TvSeriesFragment fragment, String seriesId, Continuation completion) {
    super(2, completion);
    this.fragment = fragment;
    this.seriesId = seriesId;
  }
}
