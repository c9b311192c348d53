/*
 * Loads the entries stored for a personId from the fragment's TV series database and returns them
 * as a List of MoviePersonInput. invoke makes a new instance through create, which binds the scope
 * and keeps the same fragment and personId, and then runs invokeSuspend on it. invokeSuspend reads
 * the database at run time and makes one DAO call. The result is null if either the database or
 * the DAO is unset.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;

import java.util.List;

import app.data.MoviePersonInput;
import app.data.DetailItem;
import app.data.TvSeriesDao;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.briririx.allinfun.ui.UpcomingTvSeriesFragment$loadAllPersonTvSeries$2", f = "UpcomingTvSeriesFragment.kt", l = {}, m = "invokeSuspend")
public final class PersonTvSeriesLoadTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<? extends MoviePersonInput>>, Object> {

    public CoroutineScope scope;
    // Key given to getPersonTvSeriesByPersonId; create carries it over to each new instance.
    public final String personId;
    public final UpcomingTvSeriesFragment fragment;

    public PersonTvSeriesLoadTask(UpcomingTvSeriesFragment upcomingTvSeriesFragment, String str, Continuation completion) {
        super(2, completion);
        this.fragment = upcomingTvSeriesFragment;
        this.personId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        PersonTvSeriesLoadTask personTvSeriesLoadTask = new PersonTvSeriesLoadTask(this.fragment, this.personId, completion);
        personTvSeriesLoadTask.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) personTvSeriesLoadTask;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super List<? extends MoviePersonInput>> completion) {
        // The new instance from create does the work, so this one can be invoked again with
        // another completion.
        return ((PersonTvSeriesLoadTask) (Object) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Read when the body runs, not when the task is built.
        TvSeriesDatabase tvSeriesDatabase = this.fragment.database;
        if (tvSeriesDatabase == null) {
            return null;
        }
        TvSeriesDao seriesDao = tvSeriesDatabase.seriesDao();
        if (seriesDao == null) {
            return null;
        }
        // The DAO is cast to DetailItem, and the cast throws ClassCastException for another class;
        // the returned list is passed on as is.
        return ((DetailItem) seriesDao).getPersonTvSeriesByPersonId(this.personId);
    }
}
