/*
 * Runs the movie DAO's deleteMoviePeople for one id, reading the movie database from a TV-series
 * fragment. invoke copies this instance through create, keeping the same fragment and id, binds
 * the copy to the given scope and completion, and runs invokeSuspend on it with Unit. The body
 * returns Unit after the call. It returns null without calling anything when the fragment has no
 * movie database or the database returns no DAO.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.MovieDatabase;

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

@DebugMetadata(c = "com.briririx.allinfun.ui.TvSeriesFragment$removePlayerFromMovieDatabase$2", f = "TvSeriesFragment.kt", l = {}, m = "invokeSuspend")
public final class RemovePlayerFromMovieCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope coroutineScope;
    public final TvSeriesFragment this$0;
    // This id is passed to deleteMoviePeople. It is fixed at construction and copied by create.
    public final String $playerId;

    public RemovePlayerFromMovieCoroutine(TvSeriesFragment tvSeriesFragment, String str, Continuation dVar) {
        super(2, dVar);
        this.this$0 = tvSeriesFragment;
        this.$playerId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        if (dVar == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        RemovePlayerFromMovieCoroutine removePlayerFromMovieCoroutine = new RemovePlayerFromMovieCoroutine(this.this$0, this.$playerId, dVar);
        removePlayerFromMovieCoroutine.coroutineScope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) removePlayerFromMovieCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((RemovePlayerFromMovieCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MovieDatabase movieDatabase = this.this$0.movieDatabase;
        if (movieDatabase != null) {
            MovieDao movieDao = movieDatabase.movieDao();
            if (movieDao != null) {
                String str = this.$playerId;
                ((MovieDao2) movieDao).deleteMoviePeople(str);
                return Unit.INSTANCE;
            }
        }
        return null;
    }
}
