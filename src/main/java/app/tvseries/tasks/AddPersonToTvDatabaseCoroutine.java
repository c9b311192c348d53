/*
 * Inserts the activity's favourite-person record into the TV series database as the body of a
 * coroutine. invoke calls create to get a fresh instance bound to the given scope and completion,
 * then runs invokeSuspend on it straight away with Unit. invokeSuspend reads the activity's
 * tvSeriesDatabase and personTvFavourite fields when it runs, not when the instance is built, so
 * both must be set before launch.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.ui.MoviePersonActivity;

import app.data.TvSeriesDao;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.briririx.allinfun.ui.MoviePersonActivity$addPersonToTvDatabase$2", f = "MoviePersonActivity.kt", l = {}, m = "invokeSuspend")
public final class AddPersonToTvDatabaseCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;

    public final MoviePersonActivity activity;

    public AddPersonToTvDatabaseCoroutine(MoviePersonActivity activity, Continuation $completion) {
        super(2, $completion);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        // A null completion throws NullPointerException naming the parameter, because the check is
        // handed a literal null.
        if ($completion == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
        }

        AddPersonToTvDatabaseCoroutine coroutine = new AddPersonToTvDatabaseCoroutine(activity, $completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        TvSeriesDao detailItem;

        // Rethrows if the resumed value carries a failure; the Unit passed by invoke goes through
        // unchanged.
        ResultKt.throwOnFailure(result);
        TvSeriesDatabase tvSeriesDatabase = activity.tvSeriesDatabase;
        if (tvSeriesDatabase != null)
            detailItem = tvSeriesDatabase.seriesDao();
        else
            detailItem = null;

        if (detailItem != null) {
            detailItem.insertPeople(activity.personTvFavourite);
            return Unit.INSTANCE;
        }

        // With no database the method yields null instead of Unit, and nothing is written.
        return null;
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
        return ((AddPersonToTvDatabaseCoroutine) (Object) create(value, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
