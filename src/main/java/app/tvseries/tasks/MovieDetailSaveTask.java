/*
 * Saves the activity's movieEntry into its movie database as a one-shot coroutine body. invoke
 * asks create for a new instance bound to the given scope and completion, then runs invokeSuspend
 * on that instance. The database and movieEntry are read from the activity only when invokeSuspend
 * runs, so the values at that moment are the ones that get saved.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.ui.MovieDetailActivity;

import app.data.MovieDao;
import app.data.MovieDao2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.briririx.allinfun.ui.MovieDetailActivity$addToDatabase$2", f = "MovieDetailActivity.kt", l = {}, m = "invokeSuspend")
public final class MovieDetailSaveTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public CoroutineScope scope;
    // Held so invokeSuspend can read database and movieEntry from it at run time.
    public final MovieDetailActivity activity;

    public MovieDetailSaveTask(MovieDetailActivity movieDetailActivity, Continuation completion) {
        // The 2 is the arity given to SuspendLambda, matching the two parameters of Function2: the
        // scope and the continuation.
        super(2, completion);
        this.activity = movieDetailActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // create returns a new task, so each invoke runs against its own completion and scope.
        MovieDetailSaveTask movieDetailSaveTask = new MovieDetailSaveTask(this.activity, completion);
        movieDetailSaveTask.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) movieDetailSaveTask;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> completion) {
        return ((MovieDetailSaveTask) (Object) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // obj is Unit.INSTANCE when reached through invoke, so this passes; it throws only if obj
        // holds a failure result.
        ResultKt.throwOnFailure(obj);
        MovieDatabase movieDatabase = this.activity.database;
        // An unset database or DAO ends the task with null instead of Unit.INSTANCE, and nothing is
        // written.
        if (movieDatabase == null) {
            return null;
        }
        MovieDao movieDao = movieDatabase.movieDao();
        if (movieDao == null) {
            return null;
        }
        ((MovieDao2) movieDao).insertMovie(this.activity.movieEntry);
        return Unit.INSTANCE;
    }
}
