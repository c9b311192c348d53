/*
 * Runs deletePersonMovies for one originalId on a MoviePersonActivity's movie database as a
 * coroutine body. invoke asks create for a new instance bound to the given scope, with the same
 * activity and id, and then calls invokeSuspend on it. invokeSuspend makes a single delete call
 * and reports success as Unit.INSTANCE. The activity's movieDatabase is read only when the body
 * runs, so it must be set by then for anything to be deleted.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.ui.MoviePersonActivity;

import app.data.MovieDao;
import app.data.MovieDao2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.briririx.allinfun.ui.MoviePersonActivity$removePersonMoviesFromDatabase$2", f = "MoviePersonActivity.kt", l = {}, m = "invokeSuspend")
public final class MoviePersonMoviesRemoveTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public CoroutineScope scope;
    // The key handed to deletePersonMovies; create copies it into each new instance.
    public final String originalId;
    // Read at run time for movieDatabase.
    public final MoviePersonActivity activity;

    public MoviePersonMoviesRemoveTask(MoviePersonActivity moviePersonActivity, String str, Continuation completion) {
        super(2, completion);
        this.activity = moviePersonActivity;
        this.originalId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        MoviePersonMoviesRemoveTask moviePersonMoviesRemoveTask = new MoviePersonMoviesRemoveTask(this.activity, this.originalId, completion);
        moviePersonMoviesRemoveTask.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) moviePersonMoviesRemoveTask;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> completion) {
        // The Unit.INSTANCE passed here is only checked by throwOnFailure and is never used as
        // data.
        return ((MoviePersonMoviesRemoveTask) (Object) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MovieDatabase movieDatabase = this.activity.movieDatabase;
        // With no database or DAO nothing is deleted and the task returns null, so only Unit.INSTANCE
        // confirms deletePersonMovies was called.
        if (movieDatabase == null) {
            return null;
        }
        MovieDao movieDao = movieDatabase.movieDao();
        if (movieDao == null) {
            return null;
        }
        ((MovieDao2) movieDao).deletePersonMovies(this.originalId);
        return Unit.INSTANCE;
    }
}
