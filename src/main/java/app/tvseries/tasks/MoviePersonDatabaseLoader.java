/*
 * Coroutine body that looks up one crew member in the activity's movie database by an original-id
 * string. create copies the activity and key into a fresh instance bound to the given scope, and
 * invoke runs that instance straight away. invokeSuspend does the query in one pass with no
 * suspension point, so the DAO call runs on whatever thread the coroutine was started on.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.ui.MoviePersonActivity;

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

@DebugMetadata(c = "com.briririx.allinfun.ui.MoviePersonActivity$loadMoviePersonFromDatabase$2", f = "MoviePersonActivity.kt", l = {}, m = "invokeSuspend")
public final class MoviePersonDatabaseLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super CrewMember>, Object> {
    // Set by create to the scope passed in; the body never reads it.
    public CoroutineScope scope;
    public final MoviePersonActivity activity;
    public final String key;

    // Requires a non-null completion; otherwise it throws an exception naming completion.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if (completion != null) {
            MoviePersonDatabaseLoader loader = new MoviePersonDatabaseLoader(this.activity, this.key, completion);
            loader.scope = (CoroutineScope) value;
            return (Continuation) loader;
        }
        Intrinsics.checkNotNullParameter(null, "completion");
        throw null;
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super CrewMember> completion) {
        // Builds a new loader through create and runs its body at once with Unit.INSTANCE.
        return ((MoviePersonDatabaseLoader) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result holds a failure, before any database work.
        ResultKt.throwOnFailure(result);
        MovieDatabase movieDatabase = activity.movieDatabase;
        if (movieDatabase != null) {
            MovieDao movieDao = movieDatabase.movieDao();
            if (movieDao != null) {
                // The DAO is cast to MovieDao2, so any other MovieDao implementation would throw
                // ClassCastException here.
                return ((MovieDao2) movieDao).getMoviePeopleByOriginalId(this.key);
            }
        }
        // Null when the database field or its DAO is null.
        return null;
    }

    public MoviePersonDatabaseLoader(MoviePersonActivity moviePersonActivity, String str, Continuation completion) {
        super(2, completion);
        this.activity = moviePersonActivity;
        this.key = str;
    }
}
