/*
 * Looks up one movie by originalId in the fragment's movie database and returns it as the
 * coroutine result, typed as MovieDetail. invoke builds a fresh instance through create, which
 * binds the scope, and then runs invokeSuspend on it with Unit.INSTANCE. The database is read from
 * the fragment only when the body runs. The result is null when the database or DAO is unset, and
 * otherwise is whatever getMovieByOriginalId returns.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.MovieDatabase;

import app.data.MovieDao;
import app.data.MovieDao2;
import app.data.MovieDetail;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.briririx.allinfun.ui.SearchByMovieFragment$loadMovieFromDatabase$2", f = "SearchByMovieFragment.kt", l = {}, m = "invokeSuspend")
public final class MovieLoadTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super MovieDetail>, Object> {

    public CoroutineScope scope;
    // Passed unchanged to getMovieByOriginalId; create copies it, so every new instance queries
    // the same id.
    public final String originalId;
    public final SearchByMovieFragment fragment;

    public MovieLoadTask(SearchByMovieFragment searchByMovieFragment, String str, Continuation completion) {
        super(2, completion);
        this.fragment = searchByMovieFragment;
        this.originalId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        MovieLoadTask movieLoadTask = new MovieLoadTask(this.fragment, this.originalId, completion);
        // Only the new instance gets the scope; the instance create was called on keeps its own.
        movieLoadTask.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) movieLoadTask;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super MovieDetail> completion) {
        return ((MovieLoadTask) (Object) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MovieDatabase movieDatabase = this.fragment.movieDatabase;
        // A null database or DAO yields null without running any query.
        if (movieDatabase == null) {
            return null;
        }
        MovieDao movieDao = movieDatabase.movieDao();
        if (movieDao == null) {
            return null;
        }
        // The DAO result goes straight back to the caller with no copy or check.
        return ((MovieDao2) movieDao).getMovieByOriginalId(this.originalId);
    }
}
