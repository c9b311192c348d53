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

@DebugMetadata(c = "com.briririx.allinfun.ui.MoviePersonActivity$updateMoviePersonInDatabase$2", f = "MoviePersonActivity.kt", l = {}, m = "invokeSuspend")
public final class UpdateMoviePersonCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope coroutineScope;
    public final MoviePersonActivity this$0;

    public UpdateMoviePersonCoroutine(MoviePersonActivity moviePersonActivity, Continuation dVar) {
        super(2, dVar);
        this.this$0 = moviePersonActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        if (dVar == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        UpdateMoviePersonCoroutine updateMoviePersonCoroutine = new UpdateMoviePersonCoroutine(this.this$0, dVar);
        updateMoviePersonCoroutine.coroutineScope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) updateMoviePersonCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((UpdateMoviePersonCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MovieDatabase movieDatabase = this.this$0.movieDatabase;
        if (movieDatabase != null) {
            MovieDao movieDao = movieDatabase.movieDao();
            if (movieDao != null) {
                String str;
                CrewMember crewMember = this.this$0.personMovieFavourite;
                // When personMovieFavourite is null, all three bound values are null.
                if (crewMember != null) {
                    str = crewMember.originalId;
                } else {
                    str = null;
                }
                Integer num = null;
                Boolean bool = crewMember != null ? crewMember.isCast : null;
                CrewMember crewMember2 = this.this$0.personMovieFavourite;
                Boolean bool2 = crewMember2 != null ? crewMember2.isCrew : null;
                MovieDao2 movieDao2 = (MovieDao2) movieDao;
                // Binding order is 1 cast flag, 2 crew flag, 3 originalId. Booleans are bound as 1
                // or 0, and null stays SQL NULL, so true, null and "x" bind as 1, NULL and "x".
                l.v.a.f.f statement = movieDao2.updatePersonStatement.a();
                // g() runs on both the success and the failure path. m() runs only after the
                // statement has run without throwing.
                movieDao2.database.c();
                try {
                    Integer castValue;
                    if (bool == null) {
                        castValue = null;
                    } else {
                        castValue = bool.booleanValue() ? 1 : 0;
                    }
                    if (castValue == null) {
                        statement.e.bindNull(1);
                    } else {
                        statement.e.bindLong(1, castValue.intValue());
                    }
                    if (bool2 != null) {
                        num = bool2.booleanValue() ? 1 : 0;
                    }
                    if (num == null) {
                        statement.e.bindNull(2);
                    } else {
                        statement.e.bindLong(2, num.intValue());
                    }
                    if (str == null) {
                        statement.e.bindNull(3);
                    } else {
                        statement.e.bindString(3, str);
                    }
                    statement.a();
                    movieDao2.database.m();
                } catch (Throwable throwable) {
                    movieDao2.database.g();
                    movieDao2.updatePersonStatement.c(statement);
                    throw throwable;
                }
                // On the success path g() is called here, outside the try, so it runs once per
                // call.
                movieDao2.database.g();
                l.t.j_2 sharedStatement = movieDao2.updatePersonStatement;
                // Release the shared statement when it is the cached one
                if (statement == sharedStatement.c) {
                    sharedStatement.a.set(false);
                }
                return Unit.INSTANCE;
            }
        }
        return null;
    }
}
