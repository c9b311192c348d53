/*
 * Coroutine body that asks the fragment's movie database for movies with a watched value of false
 * and returns that list as the coroutine result. create binds a fresh copy to the scope, and
 * invoke runs it straight away with Unit as the resume value. The body has no suspension point, so
 * the query call runs entirely within invokeSuspend.
 */
package app.tvseries.tasks;

import app.data.MovieDao;
import app.data.MovieDao2;
import app.data.MovieDetail;
import com.briririx.allinfun.databases.MovieDatabase;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

// Get Not Watched Movies
@DebugMetadata(
        c = "com.briririx.allinfun.ui.MovieOnesMissedFragment$getNotWatchedMovies$2",
        f = "MovieOnesMissedFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class NotWatchedMoviesLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<? extends MovieDetail>>, Object> {

    public CoroutineScope scope;
    // Owner whose movieDatabase field is read when the body runs, not when the instance is built.
    public final MovieOnesMissedFragment fragment;

    public NotWatchedMoviesLoader(final MovieOnesMissedFragment fragment, final Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super List<? extends MovieDetail>> any) {
        return ((NotWatchedMoviesLoader) (Object) create(obj, (Continuation) any)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(final Object obj, final Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        final NotWatchedMoviesLoader loader = new NotWatchedMoviesLoader(fragment, completion);
        loader.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) loader;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        ResultKt.throwOnFailure(obj);
        // A null database or a null DAO makes the result null instead of a list, so callers must
        // handle null as well as an empty list.
        final MovieDatabase database = fragment.movieDatabase;
        if (database != null) {
            final MovieDao dao = database.movieDao();
            if (dao != null) {
                final Boolean watched = false;
                // The DAO is cast to MovieDao2 to reach this query, so a DAO of another type would
                // fail with ClassCastException. The boxed false is the watched value to match.
                return ((MovieDao2) dao).getMoviesByWatched(watched);
            }
        }
        return null;
    }
}
