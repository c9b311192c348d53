/*
 * Loads every movie whose watched flag is true from the movie database, as a coroutine body
 * started from MovieStatisticsFragment. The database is read from the fragment's myDb when the
 * body runs. create copies the fragment into a new instance bound to the scope, and invoke runs it
 * at once.
 */
package app.tvseries.tasks;

import app.data.MovieDao;
import app.data.MovieDetail;

import com.briririx.allinfun.databases.MovieDatabase;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.briririx.allinfun.ui.MovieStatisticsFragment$getWatchedMovies$2",f = "MovieStatisticsFragment.kt", l = {}, m = "invokeSuspend")
public final class WatchedMoviesCoroutine extends SuspendLambda implements Function2<CoroutineScope,
        Continuation<? super List<? extends MovieDetail>>, Object> {
  public CoroutineScope coroutineScope;

  public final MovieStatisticsFragment statisticsFragment;


  // Returns the DAO's list, or null when myDb or its DAO is null, so callers must handle a null
  // result as well as an empty list.
  @Override
  public final Object invokeSuspend(Object result) {
    MovieDatabase movieDatabase = statisticsFragment.myDb;
    if (null != movieDatabase) {
      MovieDao movieDao = movieDatabase.movieDao();
      if (null != movieDao) {
        // Only rows with the watched flag set are requested; unwatched movies are left out.
        Boolean watched = Boolean.TRUE;
        return movieDao.getMoviesByWatched(watched);
      }
    }
    return null;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    WatchedMoviesCoroutine coroutine = new WatchedMoviesCoroutine(this.statisticsFragment, completion);
    coroutine.coroutineScope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) coroutine;
  }

  @Override
  public final Object invoke(CoroutineScope scope, Continuation<? super List<? extends MovieDetail>> continuation) {
    return ((WatchedMoviesCoroutine) (Object) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
  }

  public WatchedMoviesCoroutine(MovieStatisticsFragment statisticsFragment, Continuation completion) {
    super(2, completion);
    this.statisticsFragment = statisticsFragment;
  }
}
