/*
 * Coroutine body that returns the movie credits of one person from the fragment's movie database,
 * looked up by a key string. create copies the fragment and key into a fresh instance bound to the
 * given scope. invoke runs it at once, and invokeSuspend calls getPersonMovies in one pass without
 * suspending.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.MovieDatabase;

import app.data.MovieDao;
import app.data.MovieDao2;
import app.data.PersonCredit;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.briririx.allinfun.ui.UpcomingMoviesFragment$loadAllPersonMovies$2", f = "UpcomingMoviesFragment.kt", l = {}, m = "invokeSuspend")
public final class UpcomingPersonMoviesLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<? extends PersonCredit>>, Object> {
    // Set by create to the scope argument; the body does not read it.
    public CoroutineScope scope;
    public final UpcomingMoviesFragment fragment;
    // Passed unchanged to getPersonMovies and copied by create into every new instance.
    public final String key;

    // With a null completion, it throws an exception naming completion instead of creating a
    // loader.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if (completion != null) {
            UpcomingPersonMoviesLoader loader = new UpcomingPersonMoviesLoader(this.fragment, this.key, completion);
            loader.scope = (CoroutineScope) value;
            return (Continuation) loader;
        }
        Intrinsics.checkNotNullParameter(null, "completion");
        throw null;
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super List<? extends PersonCredit>> completion) {
        // Builds a new loader through create and runs its body at once with Unit.INSTANCE.
        return ((UpcomingPersonMoviesLoader) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed incoming result before touching the database.
        ResultKt.throwOnFailure(result);
        MovieDatabase movieDatabase = fragment.database;
        if (movieDatabase != null) {
            MovieDao movieDao = movieDatabase.movieDao();
            if (movieDao != null) {
                // A MovieDao that is not a MovieDao2 makes this cast throw ClassCastException.
                return ((MovieDao2) movieDao).getPersonMovies(this.key);
            }
        }
        // Null when the fragment has no database or the DAO is null, which is distinct from a
        // person with no credits.
        return null;
    }

    public UpcomingPersonMoviesLoader(UpcomingMoviesFragment upcomingMoviesFragment, String str, Continuation completion) {
        super(2, completion);
        this.fragment = upcomingMoviesFragment;
        this.key = str;
    }
}
