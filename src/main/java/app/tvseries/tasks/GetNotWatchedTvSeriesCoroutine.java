/*
 * Reads every TV series row stored as not watched and returns them as a list of TvSeriesDetail.
 * invokeSuspend builds a Room query with one bound parameter, runs it on the DAO's database, maps
 * each cursor row to a TvSeriesDetail by column name, and then closes the cursor and releases the
 * query whether or not mapping succeeds. create and invoke build a fresh instance for the same
 * fragment, and invoke runs the body immediately with Unit. The result is null, not an empty list,
 * when the fragment has no database or no DAO, and an empty list when no row matches.
 */
package app.tvseries.tasks;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.data.DetailItem;
import app.data.TvSeriesDao;
import app.data.TvSeriesDetail;
import com.briririx.allinfun.databases.TvSeriesDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "com.briririx.allinfun.ui.TvSeriesOnesMissedFragment$getNotWatchedTvSeries$2", f = "TvSeriesOnesMissedFragment.kt", l = {}, m = "invokeSuspend")
public final class GetNotWatchedTvSeriesCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<? extends TvSeriesDetail>>, Object> {
    public CoroutineScope scope;
    // Supplies tvSeriesDatabase, which is read only when the body runs.
    public final TvSeriesOnesMissedFragment fragment;

    public GetNotWatchedTvSeriesCoroutine(TvSeriesOnesMissedFragment tvSeriesOnesMissedFragment, Continuation dVar) {
        super(2, dVar);
        this.fragment = tvSeriesOnesMissedFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        // checkNotNullParameter throws on a null completion, so the throw null is never reached.
        if (dVar == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        GetNotWatchedTvSeriesCoroutine getNotWatchedTvSeriesCoroutine = new GetNotWatchedTvSeriesCoroutine(this.fragment, dVar);
        getNotWatchedTvSeriesCoroutine.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) getNotWatchedTvSeriesCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope uVar, Continuation<? super List<? extends TvSeriesDetail>> dVar) {
        Continuation<? super List<? extends TvSeriesDetail>> dVar2 = dVar;
        if (dVar2 != null) {
            GetNotWatchedTvSeriesCoroutine getNotWatchedTvSeriesCoroutine = new GetNotWatchedTvSeriesCoroutine(this.fragment, dVar2);
            getNotWatchedTvSeriesCoroutine.scope = uVar;
            // Runs the body synchronously; the list it returns is the coroutine's result.
            return getNotWatchedTvSeriesCoroutine.invokeSuspend(Unit.INSTANCE);
        }
        Intrinsics.checkNotNullParameter(null, "completion");
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TvSeriesDatabase tvSeriesDatabase = this.fragment.tvSeriesDatabase;
        // Stays null unless the query actually runs.
        ArrayList<TvSeriesDetail> list = null;
        if (tvSeriesDatabase != null) {
            DetailItem seriesDao = tvSeriesDatabase.seriesDao();
            if (seriesDao != null) {
                // Loads every series whose isWatched flag is false
                Boolean isWatched = Boolean.FALSE;
                TvSeriesDao tvSeriesDao = (TvSeriesDao) seriesDao;
                // acquire takes a pooled query with room for one argument; release in the finally
                // block hands it back.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tvSeries WHERE isWatched = ?", 1);
                Integer isWatchedValue;
                // isWatched is the constant FALSE, so the null branch is never taken and 0 is
                // bound, matching booleans stored as integers where false is 0 and true is 1.
                if (isWatched == null) {
                    isWatchedValue = null;
                } else {
                    isWatchedValue = 0;
                }
                if (isWatchedValue == null) {
                    query.bindNull(1);
                } else {
                    query.bindLong(1, isWatchedValue.intValue());
                }
                // The null argument runs the query without a cancellation signal.
                Cursor cursor = tvSeriesDao.__db.query(query, null);
                try {
                    // Each lookup throws if the table lacks that column, before any row is read.
                    int idColumn = cursor.getColumnIndexOrThrow("id");
                    int originalIdColumn = cursor.getColumnIndexOrThrow("originalId");
                    int imdbIdColumn = cursor.getColumnIndexOrThrow("imdbId");
                    int originalTitleColumn = cursor.getColumnIndexOrThrow("originalTitle");
                    int posterPathColumn = cursor.getColumnIndexOrThrow("posterPath");
                    int ratingColumn = cursor.getColumnIndexOrThrow("rating");
                    int isWatchedColumn = cursor.getColumnIndexOrThrow("isWatched");
                    int isEndedColumn = cursor.getColumnIndexOrThrow("isEnded");
                    int releaseDateColumn = cursor.getColumnIndexOrThrow("releaseDate");
                    int genresColumn = cursor.getColumnIndexOrThrow("genres");
                    int numOfSeasonsColumn = cursor.getColumnIndexOrThrow("numOfSeasons");
                    int isNotificationOnColumn = cursor.getColumnIndexOrThrow("isNotificationOn");
                    int isCalendarOnColumn = cursor.getColumnIndexOrThrow("isCalendarOn");
                    int episodeRunTimeColumn = cursor.getColumnIndexOrThrow("episodeRunTime");
                    int myRatingColumn = cursor.getColumnIndexOrThrow("myRating");
                    int numOfTotalEpisodesColumn = cursor.getColumnIndexOrThrow("numOfTotalEpisodes");
                    // Sized to the row count so adding the rows needs no regrowth.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumn);
                        String originalId = cursor.getString(originalIdColumn);
                        String imdbId = cursor.getString(imdbIdColumn);
                        String originalTitle = cursor.getString(originalTitleColumn);
                        String posterPath = cursor.getString(posterPathColumn);
                        String rating = cursor.getString(ratingColumn);
                        // Integer flags become booleans by comparing with zero, e.g. 1 gives true
                        // and 0 gives false; the same rule applies to the notification and
                        // calendar flags.
                        boolean watched = cursor.getInt(isWatchedColumn) != 0;
                        String isEnded = cursor.getString(isEndedColumn);
                        String releaseDate = cursor.getString(releaseDateColumn);
                        String genres = cursor.getString(genresColumn);
                        String numOfSeasons = cursor.getString(numOfSeasonsColumn);
                        boolean isNotificationOn = cursor.getInt(isNotificationOnColumn) != 0;
                        boolean isCalendarOn = cursor.getInt(isCalendarOnColumn) != 0;
                        String episodeRunTime = cursor.getString(episodeRunTimeColumn);
                        int myRating = cursor.getInt(myRatingColumn);
                        String numOfTotalEpisodes = cursor.getString(numOfTotalEpisodesColumn);
                        // Constructor arguments follow the same order as the column lookups above.
                        list.add(new TvSeriesDetail(id, originalId, imdbId, originalTitle, posterPath, rating, watched, isEnded,
                                releaseDate, genres, numOfSeasons, isNotificationOn, isCalendarOn, episodeRunTime, myRating,
                                numOfTotalEpisodes));
                    }
                } finally {
                    // Runs even when a lookup or row read throws, so the cursor is always closed
                    // and the query returned to the pool.
                    cursor.close();
                    query.release();
                }
            }
        }
        // Null, empty or filled, per the database and DAO checks above.
        return list;
    }
}
