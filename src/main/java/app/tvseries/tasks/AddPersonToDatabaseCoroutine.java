/*
 * Coroutine body that stores the activity's personMovieFavourite record through the movie DAO's
 * insertMoviePerson. create and invoke build a fresh instance tied to the same activity, and
 * invoke runs invokeSuspend at once with Unit. The body never suspends: it returns Unit after the
 * insert, or null when the activity has no database or the database yields no DAO.
 */
package app.tvseries.tasks;

import app.data.MovieDao;
import app.data.MovieDao2;
import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.ui.MoviePersonActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "com.briririx.allinfun.ui.MoviePersonActivity$addPersonToDatabase$2", f = "MoviePersonActivity.kt", l = {}, m = "invokeSuspend")
public final class AddPersonToDatabaseCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final MoviePersonActivity activity;

    public AddPersonToDatabaseCoroutine(MoviePersonActivity moviePersonActivity, Continuation dVar) {
        // Arity 2 covers the scope argument plus the completion.
        super(2, dVar);
        this.activity = moviePersonActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        // checkNotNullParameter throws on the null completion, so the throw null is never reached.
        if (dVar == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        AddPersonToDatabaseCoroutine addPersonToDatabaseCoroutine = new AddPersonToDatabaseCoroutine(this.activity, dVar);
        addPersonToDatabaseCoroutine.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) addPersonToDatabaseCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope uVar, Continuation<? super Unit> dVar) {
        Continuation<? super Unit> dVar2 = dVar;
        if (dVar2 != null) {
            AddPersonToDatabaseCoroutine addPersonToDatabaseCoroutine = new AddPersonToDatabaseCoroutine(this.activity, dVar2);
            addPersonToDatabaseCoroutine.scope = uVar;
            return addPersonToDatabaseCoroutine.invokeSuspend(Unit.INSTANCE);
        }
        Intrinsics.checkNotNullParameter(null, "completion");
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows only if the incoming result carries a failure.
        ResultKt.throwOnFailure(obj);
        // personMovieFavourite is read when the body runs, not when the coroutine is created.
        MovieDatabase movieDatabase = this.activity.movieDatabase;
        if (movieDatabase != null) {
            MovieDao movieDao = movieDatabase.movieDao();
            if (movieDao != null) {
                ((MovieDao2) movieDao).insertMoviePerson(this.activity.personMovieFavourite);
                return Unit.INSTANCE;
            }
        }
        // Null rather than Unit signals that no insert happened.
        return null;
    }
}
