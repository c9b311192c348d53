/*
 * Keeps a List of TvSeriesDetail built from one fixed Room query current through
 * ComputableLiveData, which runs compute() on the supplied executor. On the first compute(), a
 * TvSeriesCursorObserver for the "tvSeries" table is created and registered weakly with the
 * invalidation tracker. A change to that table makes the observer call invalidate(), and
 * ComputableLiveData then calls compute() again for a new list. Each run opens a cursor, resolves
 * sixteen columns by name, copies every row into a TvSeriesDetail and closes the cursor in a
 * finally block. The shared query object is released when this object is finalized.
 */
package app.data;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class TvSeriesCursorLiveData extends ComputableLiveData {

    /**
     * Reused by every compute() run; releasing it earlier than finalize() would leave later runs
     * without a valid query.
     */
    public final RoomSQLiteQuery query;
    public final TvSeriesDao database;
    /**
     * addWeakObserver keeps only a weak reference, so this field is what keeps the observer alive
     * and the invalidation path from the table to invalidate() working.
     */
    public InvalidationTracker.Observer observer;


    public TvSeriesCursorLiveData(TvSeriesDao tvSeriesDao, Executor fetchExecutor, RoomSQLiteQuery query) {
        // ComputableLiveData runs compute() on this executor, so the database read happens on the
        // thread it supplies.
        super(fetchExecutor);
        this.database = tvSeriesDao;
        this.query = query;
    }

    @Override
    public Object compute() {
        // Recompute whenever the table changes.
        if (this.observer == null) {
            // Only the first call gets here; later calls see a non-null field, so each instance
            // passes exactly one observer to getInvalidationTracker().addWeakObserver.
            this.observer = new TvSeriesCursorObserver(this, "tvSeries");
            // The observer is registered before the first query runs, so a change made during or
            // after this run still triggers a recompute.
            database.database.getInvalidationTracker().addWeakObserver(this.observer);
        }
        // The cursor is closed in the finally block on every path, including a failed column
        // lookup.
        Cursor cursor = database.database.query(this.query);
        int _cursorIndexOfId = 0;
        int _cursorIndexOfOriginalId = 0;
        int _cursorIndexOfImdbId = 0;
        int _cursorIndexOfOriginalTitle = 0;
        int _cursorIndexOfPosterPath = 0;
        int _cursorIndexOfVoteAverage = 0;
        int _cursorIndexOfIsMovieWatched = 0;
        int _cursorIndexOfIsEnded = 0;
        int _cursorIndexOfReleaseDate = 0;
        int _cursorIndexOfGenres = 0;
        int _cursorIndexOfNumOfSeasons = 0;
        int _cursorIndexOfIsNotificationOn = 0;
        int _cursorIndexOfIsCalendarOn = 0;
        int _cursorIndexOfRunTime = 0;
        int _cursorIndexOfMyRating = 0;
        int _cursorIndexOfNumOfTotalEpisodes = 0;
        try {
            // getColumnIndexOrThrow throws for any absent column, so all sixteen columns must be
            // in the query result or the run fails.
            _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            _cursorIndexOfOriginalId = cursor.getColumnIndexOrThrow("originalId");
            _cursorIndexOfImdbId = cursor.getColumnIndexOrThrow("imdbId");
            _cursorIndexOfOriginalTitle = cursor.getColumnIndexOrThrow("originalTitle");
            _cursorIndexOfPosterPath = cursor.getColumnIndexOrThrow("posterPath");
            // The rating column feeds the vote-average argument, the sixth in the TvSeriesDetail
            // constructor.
            _cursorIndexOfVoteAverage = cursor.getColumnIndexOrThrow("rating");
            _cursorIndexOfIsMovieWatched = cursor.getColumnIndexOrThrow("isWatched");
            _cursorIndexOfIsEnded = cursor.getColumnIndexOrThrow("isEnded");
            _cursorIndexOfReleaseDate = cursor.getColumnIndexOrThrow("releaseDate");
            _cursorIndexOfGenres = cursor.getColumnIndexOrThrow("genres");
            _cursorIndexOfNumOfSeasons = cursor.getColumnIndexOrThrow("numOfSeasons");
            _cursorIndexOfIsNotificationOn = cursor.getColumnIndexOrThrow("isNotificationOn");
            _cursorIndexOfIsCalendarOn = cursor.getColumnIndexOrThrow("isCalendarOn");
            // The column named episodeRunTime supplies the run-time argument, the fourteenth in
            // the constructor.
            _cursorIndexOfRunTime = cursor.getColumnIndexOrThrow("episodeRunTime");
            _cursorIndexOfMyRating = cursor.getColumnIndexOrThrow("myRating");
            _cursorIndexOfNumOfTotalEpisodes = cursor.getColumnIndexOrThrow("numOfTotalEpisodes");
            // Capacity is taken from getCount(); an empty result gives an empty list, not null.
            final List<TvSeriesDetail> _result = new ArrayList<TvSeriesDetail>(cursor.getCount());
            // Every row is visited once, from the first to the last, as moveToNext() advances the
            // cursor.
            while (cursor.moveToNext()) {
                final TvSeriesDetail _item;
                final int _tmpId;
                _tmpId = cursor.getInt(_cursorIndexOfId);
                final String _tmpOriginalId;
                _tmpOriginalId = cursor.getString(_cursorIndexOfOriginalId);
                final String _tmpImdbId;
                _tmpImdbId = cursor.getString(_cursorIndexOfImdbId);
                final String _tmpOriginalTitle;
                _tmpOriginalTitle = cursor.getString(_cursorIndexOfOriginalTitle);
                final String _tmpPosterPath;
                _tmpPosterPath = cursor.getString(_cursorIndexOfPosterPath);
                final String _tmpVoteAverage;
                _tmpVoteAverage = cursor.getString(_cursorIndexOfVoteAverage);
                final boolean _tmpIsMovieWatched;
                // Stored as an integer: 0 becomes false and any nonzero value, such as 1, becomes
                // true.
                _tmpIsMovieWatched = cursor.getInt(_cursorIndexOfIsMovieWatched) != 0;
                final String _tmpIsEnded;
                // Unlike the watched, notification and calendar flags, isEnded is read as a String
                // rather than converted to a boolean.
                _tmpIsEnded = cursor.getString(_cursorIndexOfIsEnded);
                final String _tmpReleaseDate;
                _tmpReleaseDate = cursor.getString(_cursorIndexOfReleaseDate);
                final String _tmpGenres;
                _tmpGenres = cursor.getString(_cursorIndexOfGenres);
                final String _tmpNumOfSeasons;
                // The season count is read as a String, as is numOfTotalEpisodes below; only id
                // and myRating are read as ints.
                _tmpNumOfSeasons = cursor.getString(_cursorIndexOfNumOfSeasons);
                final boolean _tmpIsNotificationOn;
                _tmpIsNotificationOn = cursor.getInt(_cursorIndexOfIsNotificationOn) != 0;
                final boolean _tmpIsCalendarOn;
                _tmpIsCalendarOn = cursor.getInt(_cursorIndexOfIsCalendarOn) != 0;
                final String _tmpRunTime;
                _tmpRunTime = cursor.getString(_cursorIndexOfRunTime);
                final int _tmpMyRating;
                _tmpMyRating = cursor.getInt(_cursorIndexOfMyRating);
                final String _tmpNumOfTotalEpisodes;
                _tmpNumOfTotalEpisodes = cursor.getString(_cursorIndexOfNumOfTotalEpisodes);
                // Sixteen positional arguments; their order must match the TvSeriesDetail
                // constructor, because misplaced String values would compile without error.
                _item = new TvSeriesDetail(_tmpId,_tmpOriginalId,_tmpImdbId,_tmpOriginalTitle,_tmpPosterPath,_tmpVoteAverage,_tmpIsMovieWatched,_tmpIsEnded,_tmpReleaseDate,_tmpGenres,_tmpNumOfSeasons,_tmpIsNotificationOn,_tmpIsCalendarOn,_tmpRunTime,_tmpMyRating,_tmpNumOfTotalEpisodes);
                _result.add(_item);
            }
            // The finally block closes the cursor once this list has been computed and before it
            // is returned.
            return _result;
        } finally {
            cursor.close();
        }
    }


    /**
     * Invoked only when the garbage collector reclaims this object, so when query.release() runs cannot
     * be predicted.
     */
    @Override
    public void finalize() {
        // The query is final and shared by all compute() calls, so it is released once, here, and
        // never after an individual run.
        query.release();
    }
}
