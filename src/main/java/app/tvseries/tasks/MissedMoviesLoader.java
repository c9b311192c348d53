/*
 * Coroutine body that picks, from the movies already loaded into the fragment's databaseMovies
 * list, those whose release date has passed. invokeSuspend walks the list by index and skips
 * entries with no usable date. It parses each remaining date as yyyy-MM-dd and keeps the movie if
 * that moment lies before the current time. The result is a new list; the fragment's list is only
 * read. create builds a fresh copy bound to the given scope and invoke runs that copy at once, so
 * each call starts from an empty result.
 */
package app.tvseries.tasks;

import app.data.MovieDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.CoroutineScope;

// Get Missed Movies
@DebugMetadata(
        c = "com.briririx.allinfun.ui.MovieOnesMissedFragment$getMissedMovies$2",
        f = "MovieOnesMissedFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class MissedMoviesLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super ArrayList<MovieDetail>>, Object> {

    // Scope the instance was created for, set by create; invokeSuspend never reads it.
    public CoroutineScope scope;
    // Owner whose databaseMovies list is scanned. The field is read afresh at each step rather
    // than held in a local copy.
    public final MovieOnesMissedFragment fragment;

    public MissedMoviesLoader(final MovieOnesMissedFragment fragment, final Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super ArrayList<MovieDetail>> any) {
        // Unit.INSTANCE is passed as the resume value because the body has no suspension point and
        // only checks that this value is not a failure.
        return ((MissedMoviesLoader) (Object) create(obj, (Continuation) any)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(final Object obj, final Continuation<?> completion) {
        // A null completion fails with Kotlin's null-parameter exception, so the throw null after
        // it is never reached.
        if (completion == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        final MissedMoviesLoader dbMovies = new MissedMoviesLoader(fragment, completion);
        dbMovies.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) dbMovies;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        // checked exceptions such as ParseException are passed on undeclared
        try {
            // Rethrows if the coroutine was resumed with a failure result instead of a value.
            ResultKt.throwOnFailure(obj);
            final ArrayList<MovieDetail> missedMovies = new ArrayList<>();
            final List<MovieDetail> movies = fragment.databaseMovies;
            // Indices of the list: 0..4 for five movies, 0..-1 for an empty list. A null list
            // leaves this null, which throws a NullPointerException just below.
            IntRange indices;
            if (movies != null) {
                indices = CollectionsKt.getIndices(movies);
            } else {
                indices = null;
            }
            if (indices == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            int indexFirst = indices.getFirst();
            final int indexLast = indices.getLast();
            // An empty list gives first 0 and last -1, so the loop is skipped and the empty result
            // is returned at the end.
            if (indexFirst <= indexLast) {
                while (true) {
                    String s = null;
                    // If the field turns null between iterations, the loop breaks and the code
                    // after the loop throws a NullPointerException. The nested reads below throw
                    // the same way when they find null.
                    final List<MovieDetail> databaseMovies = fragment.databaseMovies;
                    if (databaseMovies == null) {
                        break;
                    }
                    final MovieDetail movieDetail = databaseMovies.get(indexFirst);
                    String releaseDate;
                    if (movieDetail != null) {
                        releaseDate = movieDetail.releaseDate;
                    } else {
                        releaseDate = null;
                    }
                    // Entries that are null, or whose date is null, the text "null", the text
                    // "Null" or empty, are skipped without error, and the loop moves on to the
                    // next index.
                    if (releaseDate != null) {
                        List<MovieDetail> databaseMovies2 = fragment.databaseMovies;
                        if (databaseMovies2 != null) {
                            final MovieDetail movieDetail2 = databaseMovies2.get(indexFirst);
                            String releaseDate2;
                            if (movieDetail2 != null) {
                                releaseDate2 = movieDetail2.releaseDate;
                            } else {
                                releaseDate2 = null;
                            }
                            if (!Intrinsics.areEqual(releaseDate2, "null")) {
                                List<MovieDetail> databaseMovies3 = fragment.databaseMovies;
                                if (databaseMovies3 != null) {
                                    final MovieDetail movieDetail3 = databaseMovies3.get(indexFirst);
                                    String releaseDate3;
                                    if (movieDetail3 != null) {
                                        releaseDate3 = movieDetail3.releaseDate;
                                    } else {
                                        releaseDate3 = null;
                                    }
                                    if (!Intrinsics.areEqual(releaseDate3, "Null")) {
                                        List<MovieDetail> databaseMovies4 = fragment.databaseMovies;
                                        if (databaseMovies4 != null) {
                                            final MovieDetail movieDetail4 = databaseMovies4.get(indexFirst);
                                            String releaseDate4;
                                            if (movieDetail4 != null) {
                                                releaseDate4 = movieDetail4.releaseDate;
                                            } else {
                                                releaseDate4 = null;
                                            }
                                            if (!Intrinsics.areEqual(releaseDate4, "")) {
                                                final MovieOnesMissedFragment fragment = this.fragment;
                                                final List<MovieDetail> databaseMovies5 = fragment.databaseMovies;
                                                if (databaseMovies5 != null) {
                                                    final MovieDetail movieDetail5 = databaseMovies5.get(indexFirst);
                                                    if (movieDetail5 != null) {
                                                        s = movieDetail5.releaseDate;
                                                    }
                                                    Objects.requireNonNull(fragment);
                                                    final Calendar calendar = Calendar.getInstance();
                                                    Intrinsics.checkNotNullExpressionValue(calendar, "Calendar.getInstance()");
                                                    final Date now = calendar.getTime();
                                                    Intrinsics.checkNotNullExpressionValue(now, "Calendar.getInstance().time");
                                                    // The pattern uses the default locale and time zone,
                                                    // so a value in this form means local midnight of
                                                    // that day. Text that cannot be parsed from its
                                                    // start throws ParseException, which ends the whole
                                                    // scan.
                                                    final Date itemDate = new SimpleDateFormat("yyyy-MM-dd").parse(s);
                                                    // Worked example: a movie dated today parses to
                                                    // local midnight, so at 09:00 the difference is
                                                    // 32,400,000 ms, which is positive, and the movie is
                                                    // kept. A movie dated tomorrow gives a negative
                                                    // difference and is skipped.
                                                    final long nowMillis = now.getTime();
                                                    Intrinsics.checkNotNullExpressionValue(itemDate, "itemDate");
                                                    // a movie is missed once its release date has passed
                                                    if (nowMillis - itemDate.getTime() > 0L) {
                                                        final List<MovieDetail> databaseMovies6 = this.fragment.databaseMovies;
                                                        if (databaseMovies6 != null) {
                                                            final MovieDetail movieDetail6 = databaseMovies6.get(indexFirst);
                                                            if (movieDetail6 != null) {
                                                                // A null entry at this point is left out rather than
                                                                // added.
                                                                missedMovies.add(movieDetail6);
                                                            }
                                                        }
                                                        else {
                                                            Intrinsics.throwNpe();
                                                            throw null;
                                                        }
                                                    }
                                                }
                                                else {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                            }
                                        }
                                        else {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                    }
                                }
                                else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            }
                        }
                        else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                    // Reaching the last index returns directly; this is the normal exit from the
                    // loop for a non-empty list.
                    if (indexFirst == indexLast) {
                        return missedMovies;
                    }
                    indexFirst = indexFirst + 1;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            return missedMovies;
        } catch (Throwable thrown) {
            // The caller's coroutine fails with the original exception object itself, not a
            // wrapper around it.
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
