/*
 * Coroutine body that passes one person key, fixed at construction, to the movie DAO's
 * deletePersonMovies call. create copies the fragment and key into a fresh instance bound to the
 * scope, and invoke runs it at once. The body returns Unit once the delete call has been made. It
 * returns null when the fragment has no database or the database yields no DAO.
 */
package app.tvseries.tasks;

import app.data.MovieDao;
import app.data.MovieDao2;
import com.briririx.allinfun.databases.MovieDatabase;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

// Remove an Actor's Movies from Database
@DebugMetadata(c = "com.briririx.allinfun.ui.MoviesFragment$removePlayerMoviesFromDatabase$2", f = "MoviesFragment.kt", l = {}, m = "invokeSuspend")
public final class RemoveMoviePlayersFromDatabase extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public CoroutineScope scope;
    public final MoviesFragment fragment;
    // Key passed unchanged to the delete call; create copies it into every new instance.
    public final String key;

    public RemoveMoviePlayersFromDatabase(final MoviesFragment fragment, final String key, final Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> any) {
        // Each call builds a new instance and runs it immediately, so no state carries over
        // between runs.
        return ((RemoveMoviePlayersFromDatabase) (Object) create(obj, (Continuation) any)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(final Object obj, final Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        final RemoveMoviePlayersFromDatabase addToDatabase = new RemoveMoviePlayersFromDatabase(fragment, key, completion);
        addToDatabase.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) addToDatabase;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        ResultKt.throwOnFailure(obj);
        final MovieDatabase movieDatabase = fragment.movieDatabase;
        // Nothing is deleted when the database or DAO is missing, and the null result is the only
        // sign of that.
        if (movieDatabase != null) {
            final MovieDao dao = movieDatabase.movieDao();
            if (dao != null) {
                final String key = this.key;
                ((MovieDao2) dao).deletePersonMovies(key);
                return Unit.INSTANCE;
            }
        }
        return null;
    }
}
