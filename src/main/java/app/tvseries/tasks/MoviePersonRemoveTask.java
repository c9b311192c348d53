/*
 * Runs deleteMoviePeople for one originalId against the movie database held by a
 * MoviePersonActivity, as a coroutine body. create clones the task onto a new scope and
 * completion. invoke calls create and then invokeSuspend on the clone, and invokeSuspend makes the
 * single delete call. It has the same shape as MoviePersonMoviesRemoveTask but calls a different
 * DAO method.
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

@DebugMetadata(c = "com.briririx.allinfun.ui.MoviePersonActivity$removePersonFromDatabase$2", f = "MoviePersonActivity.kt", l = {}, m = "invokeSuspend")
public final class MoviePersonRemoveTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public CoroutineScope scope;
    // The key passed to deleteMoviePeople, copied by create into every new instance.
    public final String originalId;
    public final MoviePersonActivity activity;

    public MoviePersonRemoveTask(MoviePersonActivity moviePersonActivity, String str, Continuation completion) {
        super(2, completion);
        this.activity = moviePersonActivity;
        this.originalId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        MoviePersonRemoveTask moviePersonRemoveTask = new MoviePersonRemoveTask(this.activity, this.originalId, completion);
        moviePersonRemoveTask.scope = (CoroutineScope) obj;
        // The double cast changes only the static type; the returned object is the new task
        // itself.
        return (Continuation<Unit>) (Continuation) moviePersonRemoveTask;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> completion) {
        return ((MoviePersonRemoveTask) (Object) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // With Unit.INSTANCE as obj, as supplied by invoke, this check passes and the body goes
        // on.
        ResultKt.throwOnFailure(obj);
        MovieDatabase movieDatabase = this.activity.movieDatabase;
        // With no database or DAO the task returns null and deletes nothing, so null marks a
        // skipped delete and Unit.INSTANCE a completed one.
        if (movieDatabase == null) {
            return null;
        }
        MovieDao movieDao = movieDatabase.movieDao();
        if (movieDao == null) {
            return null;
        }
        ((MovieDao2) movieDao).deleteMoviePeople(this.originalId);
        return Unit.INSTANCE;
    }
}
