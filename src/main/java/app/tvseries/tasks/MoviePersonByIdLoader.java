/*
 * Looks up one stored movie record for the person screen as a coroutine body. Given the activity
 * and an id, it reads the activity's movie database and returns the matching MovieDetail, or null.
 * invoke is the entry point: it calls create to make a new instance bound to the coroutine scope,
 * then runs invokeSuspend on that instance. The body has no suspension points, so the lookup
 * finishes within that single call.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.ui.MoviePersonActivity;

import app.data.MovieDao;
import app.data.MovieDao2;
import app.data.MovieDetail;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.briririx.allinfun.ui.MoviePersonActivity$loadPersonMovieById$2",
        f = "MoviePersonActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class MoviePersonByIdLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super MovieDetail>, Object> {
    public CoroutineScope scope;
    public final MoviePersonActivity activity;
    // Id matched against the stored records' original id; create copies it into each new instance.
    public final String personId;

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value passed in carries a failure, so a failed start never reaches the
        // database.
        ResultKt.throwOnFailure(result);
        MovieDatabase database = activity.movieDatabase;
        // A missing database or DAO gives a null result without touching storage.
        if (database != null) {
            MovieDao dao = database.movieDao();
            if (dao != null) {
                // The DAO must be a MovieDao2; any other implementation throws
                // ClassCastException here.
                return ((MovieDao2) dao).getMovieByOriginalId(personId);
            }
        }
        return null;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // completion must be non-null; a null one makes checkNotNullParameter throw a
        // NullPointerException naming the parameter, so the throw below is never reached.
        if(completion == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }

        MoviePersonByIdLoader loader = new MoviePersonByIdLoader(activity, personId, completion);
        loader.scope = (CoroutineScope)value;
        return (Continuation<Unit>) (Continuation) loader;
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super MovieDetail> completion) {
        // Builds a fresh instance and runs its body right away with Unit.INSTANCE as the result.
        return ((MoviePersonByIdLoader) (Object) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public MoviePersonByIdLoader(MoviePersonActivity activity, String personId, Continuation completion) {
        // Arity 2 matches the Function2 shape of (scope, continuation).
        super(2, completion);
        this.activity = activity;
        this.personId = personId;
    }
}
