/*
 * Looks up one stored TV series record for the person screen as a coroutine body, reading the
 * activity's TV series database by the id it was built with and returning the TvSeriesDetail, or
 * null. invoke calls create to build a new instance bound to the scope and then runs invokeSuspend
 * on it. Nothing in the body suspends, so the result comes back directly from that call.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.ui.MoviePersonActivity;

import app.data.TvSeriesDao;
import app.data.TvSeriesDetail;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.briririx.allinfun.ui.MoviePersonActivity$loadPersonTvSeriesById$2",
        f = "MoviePersonActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class PersonTvSeriesLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super TvSeriesDetail>, Object> {
    public CoroutineScope scope;
    public final MoviePersonActivity activity;
    // Id matched against the stored series' original id; create passes it on to each new instance.
    public final String personId;

    @Override
    public final Object invokeSuspend(Object result) {
        // Any failure carried by the incoming value is rethrown before the database is read.
        ResultKt.throwOnFailure(result);
        TvSeriesDatabase database = activity.tvSeriesDatabase;
        // Without a database or DAO the result is null and no query runs.
        if (database != null) {
            TvSeriesDao dao = database.seriesDao();
            if (dao != null) {
                // The DAO must be a TvSeriesDao, or this cast throws ClassCastException.
                return ((TvSeriesDao) dao).getTvSeriesByOriginalId(personId);
            }
        }
        return null;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A null completion makes checkNotNullParameter throw a NullPointerException naming the
        // parameter; the throw below is never reached.
        if(completion == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }

        PersonTvSeriesLoader loader = new PersonTvSeriesLoader(activity, personId, completion);
        loader.scope = (CoroutineScope)value;
        return (Continuation<Unit>) (Continuation) loader;
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super TvSeriesDetail> completion) {
        // Builds a fresh instance and runs its body at once with Unit.INSTANCE.
        return ((PersonTvSeriesLoader) (Object) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public PersonTvSeriesLoader(MoviePersonActivity activity, String personId, Continuation completion) {
        // Arity 2 matches Function2, taking the scope and the continuation.
        super(2, completion);
        this.activity = activity;
        this.personId = personId;
    }
}
