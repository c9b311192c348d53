/*
 * Copies each TV credit held in the activity's tvCredits into the TV series database, one row per
 * index. For index i it takes ids, jobs, titles, posterPaths and releaseDates at i, pairs them
 * with the activity's person id and name, builds a MoviePersonInput and passes it to
 * insertPersonTvSeries. The lists are read in parallel, so each must hold at least as many entries
 * as ids, and none may be null at a used index. Every read goes back to the activity's fields, so
 * each iteration sees their state at that moment.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.ui.MoviePersonActivity;

import app.data.MoviePersonInput;
import app.data.TvSeriesDao;
import app.model.Person;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.briririx.allinfun.ui.MoviePersonActivity$addPersonTvSeriesToDatabase$2", f = "MoviePersonActivity.kt", l = {}, m = "invokeSuspend")
public final class AddPersonTvSeriesCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;

    public final MoviePersonActivity activity;

    public AddPersonTvSeriesCoroutine(MoviePersonActivity activity, Continuation $completion) {
        super(2, $completion);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        if ($completion == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
        }

        AddPersonTvSeriesCoroutine coroutine = new AddPersonTvSeriesCoroutine(this.activity, $completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        TvSeriesDao detailItem;

        ResultKt.throwOnFailure(result);

        Person person = activity.tvCredits;

        Integer len;
        if (person != null && person.ids != null)
            len = person.ids.size();
        else
            len = null;

        // A null tvCredits or a null ids list throws NullPointerException here, before any row is
        // written.
        if (len == null) {
            Intrinsics.throwNpe();
        }

        // count is the last index: an ids list of size 3 gives 2 and visits 0, 1 and 2; an empty
        // list gives -1, so the loop is skipped and Unit is returned with no insert.
        int count = len - 1;

        if (count >= 0) {
            int i = 0;

            while (true) {

                Person person1 = activity.tvCredits;
                String id;

                if (person1 != null && person1.ids != null) {
                    id = person1.ids.get(i);
                } else
                    id = null;

                // A null entry at i stops the whole run with NullPointerException, after rows for
                // earlier indexes have already been passed to the DAO.
                if (id == null) {
                    Intrinsics.throwNpe();
                }

                String personId = activity.getPersonId();

                String personName = activity.getPersonName();

                Person person2 = activity.tvCredits;
                String job;

                // jobs, titles, posterPaths and releaseDates are indexed by the same i; a list
                // shorter than ids fails at get once i passes its end.
                if (person2 != null && person2.jobs != null) {
                    job = person2.jobs.get(i);
                } else
                    job = null;

                if (job == null) {
                    Intrinsics.throwNpe();
                }

                Person person3 = activity.tvCredits;
                String movieTitle;

                if (person3 != null && person3.titles != null) {
                    movieTitle = person3.titles.get(i);
                } else
                    movieTitle = null;

                if (movieTitle == null) {
                    Intrinsics.throwNpe();
                }

                Person person4 = activity.tvCredits;
                String moviePosterPath;

                if (person4 != null && person4.posterPaths != null) {
                    moviePosterPath = person4.posterPaths.get(i);
                } else
                    moviePosterPath = null;

                if (moviePosterPath == null) {
                    Intrinsics.throwNpe();
                }

                Person person5 = activity.tvCredits;
                String releaseDate;

                if (person5 != null && person5.releaseDates != null) {
                    releaseDate = person5.releaseDates.get(i);
                } else
                    releaseDate = null;

                if (releaseDate == null) {
                    Intrinsics.throwNpe();
                }

                MoviePersonInput moviePerson = new MoviePersonInput(id, personId, personName, job, movieTitle,
                        moviePosterPath, releaseDate);

                // The DAO is fetched again on each iteration. If the database is null the row is
                // skipped silently, and the loop still finishes and returns Unit.
                TvSeriesDatabase tvSeriesDatabase = activity.tvSeriesDatabase;
                if (tvSeriesDatabase != null)
                    detailItem = tvSeriesDatabase.seriesDao();
                else
                    detailItem = null;

                if (detailItem != null) {
                    detailItem.insertPersonTvSeries(moviePerson);
                }

                // The exit test sits after the insert, so the row at index count itself is
                // written.
                if (i == count)
                    break;

                ++i;

            }
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
        return ((AddPersonTvSeriesCoroutine) (Object) create(value, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
