/*
 * Runs as a coroutine body that copies the credits held by a MoviePersonActivity into the movie
 * database, one PersonCredit row per credited movie. create and invoke each build a fresh instance
 * bound to the same activity, and invoke then runs invokeSuspend directly with Unit. invokeSuspend
 * walks the parallel lists in the activity's movieCredits by a shared index, pairs each entry with
 * the activity's person id and name, and passes the row to insertPersonMovie. Nothing in the body
 * suspends, so one call runs every insert and returns Unit.
 */
package app.tvseries.tasks;

import app.data.MovieDao;
import app.data.MovieDao2;
import app.data.PersonCredit;
import app.model.MovieSearchResult;
import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.ui.MoviePersonActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

/**
 * The empty l array in this debug metadata matches a body with no suspension points.
 */
@DebugMetadata(c = "com.briririx.allinfun.ui.MoviePersonActivity$addPersonMoviesToDatabase$2", f = "MoviePersonActivity.kt", l = {}, m = "invokeSuspend")
public final class AddPersonMoviesCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Set by create or invoke after construction; invokeSuspend never reads it.
    public CoroutineScope scope;
    // Source of the credits, the person identity and the database; each is re-read from the
    // activity on every loop step rather than cached.
    public final MoviePersonActivity activity;

    public AddPersonMoviesCoroutine(MoviePersonActivity moviePersonActivity, Continuation dVar) {
        // Arity 2 tells SuspendLambda the lambda takes a scope plus the completion.
        super(2, dVar);
        this.activity = moviePersonActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        // A null completion makes checkNotNullParameter throw, so the throw null after it is never
        // reached.
        if (dVar == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        AddPersonMoviesCoroutine addPersonMoviesCoroutine = new AddPersonMoviesCoroutine(this.activity, dVar);
        addPersonMoviesCoroutine.scope = (CoroutineScope) obj;
        // The double cast only widens the new instance to the declared Continuation<Unit> return
        // type.
        return (Continuation<Unit>) (Continuation) addPersonMoviesCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope uVar, Continuation<? super Unit> dVar) {
        Continuation<? super Unit> dVar2 = dVar;
        if (dVar2 != null) {
            AddPersonMoviesCoroutine addPersonMoviesCoroutine = new AddPersonMoviesCoroutine(this.activity, dVar2);
            addPersonMoviesCoroutine.scope = uVar;
            // The body runs synchronously here, with Unit standing in as the previous result.
            return addPersonMoviesCoroutine.invokeSuspend(Unit.INSTANCE);
        }
        Intrinsics.checkNotNullParameter(null, "completion");
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int index = 0;
        MovieSearchResult movieSearchResult = this.activity.movieCredits;
        List<String> movieIdList;
        // count is null when movieCredits or its movieIds list is null; with three ids, total is 3
        // and index runs 0, 1, 2.
        Integer count = (movieSearchResult == null || (movieIdList = movieSearchResult.movieIds) == null) ? null : new Integer(movieIdList.size());
        if (count != null) {
            int total = count.intValue();
            while (index < total) {
                List<String> movieIds;
                List<String> posterPaths;
                List<String> titles;
                List<String> releaseDates;
                List<String> characters;
                MovieSearchResult movieSearchResult2 = this.activity.movieCredits;
                // Every field comes from its own list at the same index, so posterPaths, titles,
                // releaseDates and characters must each be at least as long as movieIds and hold
                // no null entry, or this step throws.
                String movieId = (movieSearchResult2 == null || (movieIds = movieSearchResult2.movieIds) == null) ? null : movieIds.get(index);
                if (movieId == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Person id and name are the same for every row written by one run.
                String personId = this.activity.getPersonId();
                String personName = this.activity.getPersonName();
                MovieSearchResult movieSearchResult3 = this.activity.movieCredits;
                String posterPath = (movieSearchResult3 == null || (posterPaths = movieSearchResult3.posterPaths) == null) ? null : posterPaths.get(index);
                if (posterPath == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                MovieSearchResult movieSearchResult4 = this.activity.movieCredits;
                String title = (movieSearchResult4 == null || (titles = movieSearchResult4.titles) == null) ? null : titles.get(index);
                if (title == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                MovieSearchResult movieSearchResult5 = this.activity.movieCredits;
                String releaseDate = (movieSearchResult5 == null || (releaseDates = movieSearchResult5.releaseDates) == null) ? null : releaseDates.get(index);
                if (releaseDate == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                MovieSearchResult movieSearchResult6 = this.activity.movieCredits;
                String character = (movieSearchResult6 == null || (characters = movieSearchResult6.characters) == null) ? null : characters.get(index);
                if (character == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Argument order differs from read order: character is passed before title,
                // posterPath and releaseDate.
                PersonCredit personCredit = new PersonCredit(movieId, personId, personName, character, title, posterPath, releaseDate);
                MovieDatabase movieDatabase = this.activity.movieDatabase;
                // With no database or DAO the row is skipped, but the loop still advances to the
                // next index.
                if (movieDatabase != null) {
                    MovieDao movieDao = movieDatabase.movieDao();
                    if (movieDao != null) {
                        ((MovieDao2) movieDao).insertPersonMovie(personCredit);
                    }
                }
                index++;
            }
        } else {
            // Missing credits end the run with a NullPointerException instead of inserting
            // nothing.
            Intrinsics.throwNpe();
            throw null;
        }
        return Unit.INSTANCE;
    }
}
