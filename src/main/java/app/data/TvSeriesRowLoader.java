/*
 * Supplies a live list of TvSeriesDetail rows from a Room query. ComputableLiveData runs compute()
 * on the executor passed in, and compute() copies each cursor row into a TvSeriesDetail. A
 * TvSeriesRowObserver on the "tvSeries" table forwards every change to invalidate(), so the list
 * is recomputed. The query is kept for the loader's life and released in finalize().
 */
package app.data;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class TvSeriesRowLoader extends ComputableLiveData {
    public final RoomSQLiteQuery query;

    public final TvSeriesDao database;

    /**
     * A strong reference is needed because the tracker keeps the observer only weakly; if it were
     * collected, "tvSeries" changes would no longer reach invalidate().
     */
    public InvalidationTracker.Observer observer;

    public TvSeriesRowLoader(TvSeriesDao database, Executor executor, RoomSQLiteQuery query) {
        super(executor);
        this.database = database;
        this.query = query;
    }

    @Override
    public java.lang.Object compute() {
        // Guarded by the null check, so database.database.getInvalidationTracker().addWeakObserver receives this loader's observer once.
        // Every later run skips the block.
        if (observer == null) {
            observer = new app.data.TvSeriesRowObserver(this, "tvSeries");
            database.database.getInvalidationTracker().addWeakObserver(observer);
        }
        // Each run opens its own cursor; the finally block closes it on both normal return and
        // exception.
        final Cursor _cursor = database.database.query(this.query);
        try {
            // Lookup by column name happens before any row is read; an absent column throws, and
            // the cursor is still closed.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfOriginalId = _cursor.getColumnIndexOrThrow("originalId");
            final int _cursorIndexOfImdbId = _cursor.getColumnIndexOrThrow("imdbId");
            final int _cursorIndexOfOriginalTitle = _cursor.getColumnIndexOrThrow("originalTitle");
            final int _cursorIndexOfPosterPath = _cursor.getColumnIndexOrThrow("posterPath");
            final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
            final int _cursorIndexOfIsWatched = _cursor.getColumnIndexOrThrow("isWatched");
            final int _cursorIndexOfIsEnded = _cursor.getColumnIndexOrThrow("isEnded");
            final int _cursorIndexOfReleaseDate = _cursor.getColumnIndexOrThrow("releaseDate");
            final int _cursorIndexOfGenres = _cursor.getColumnIndexOrThrow("genres");
            final int _cursorIndexOfNumOfSeasons = _cursor.getColumnIndexOrThrow("numOfSeasons");
            final int _cursorIndexOfIsNotificationOn = _cursor.getColumnIndexOrThrow("isNotificationOn");
            final int _cursorIndexOfIsCalendarOn = _cursor.getColumnIndexOrThrow("isCalendarOn");
            final int _cursorIndexOfEpisodeRunTime = _cursor.getColumnIndexOrThrow("episodeRunTime");
            final int _cursorIndexOfMyRating = _cursor.getColumnIndexOrThrow("myRating");
            final int _cursorIndexOfNumOfTotalEpisodes = _cursor.getColumnIndexOrThrow("numOfTotalEpisodes");
            // Capacity equals the row count; zero rows give an empty list rather than null.
            final List<app.data.TvSeriesDetail> _result = new ArrayList<app.data.TvSeriesDetail>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final app.data.TvSeriesDetail _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final java.lang.String _tmpOriginalId;
                _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
                final java.lang.String _tmpImdbId;
                _tmpImdbId = _cursor.getString(_cursorIndexOfImdbId);
                final java.lang.String _tmpOriginalTitle;
                _tmpOriginalTitle = _cursor.getString(_cursorIndexOfOriginalTitle);
                final java.lang.String _tmpPosterPath;
                _tmpPosterPath = _cursor.getString(_cursorIndexOfPosterPath);
                final java.lang.String _tmpRating;
                _tmpRating = _cursor.getString(_cursorIndexOfRating);
                final boolean _tmpIsWatched;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsWatched);
                // The value is stored as an integer, so 1 becomes true and 0 becomes false; any
                // non-zero value counts as true.
                _tmpIsWatched = _tmp != 0;
                final java.lang.String _tmpIsEnded;
                // isEnded is kept as the String read from the cursor, not converted to a boolean.
                _tmpIsEnded = _cursor.getString(_cursorIndexOfIsEnded);
                final java.lang.String _tmpReleaseDate;
                _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
                final java.lang.String _tmpGenres;
                _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
                final java.lang.String _tmpNumOfSeasons;
                _tmpNumOfSeasons = _cursor.getString(_cursorIndexOfNumOfSeasons);
                final boolean _tmpIsNotificationOn;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotificationOn);
                _tmpIsNotificationOn = _tmp_1 != 0;
                final boolean _tmpIsCalendarOn;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsCalendarOn);
                _tmpIsCalendarOn = _tmp_2 != 0;
                final java.lang.String _tmpEpisodeRunTime;
                _tmpEpisodeRunTime = _cursor.getString(_cursorIndexOfEpisodeRunTime);
                final int _tmpMyRating;
                // myRating is an int column, while rating earlier in the row is read as a String.
                _tmpMyRating = _cursor.getInt(_cursorIndexOfMyRating);
                final java.lang.String _tmpNumOfTotalEpisodes;
                _tmpNumOfTotalEpisodes = _cursor.getString(_cursorIndexOfNumOfTotalEpisodes);
                // All sixteen values are positional, so this order must match the TvSeriesDetail
                // constructor; note that isWatched comes before isEnded and releaseDate.
                _item = new app.data.TvSeriesDetail(_tmpId,_tmpOriginalId,_tmpImdbId,_tmpOriginalTitle,_tmpPosterPath,_tmpRating,_tmpIsWatched,_tmpIsEnded,_tmpReleaseDate,_tmpGenres,_tmpNumOfSeasons,_tmpIsNotificationOn,_tmpIsCalendarOn,_tmpEpisodeRunTime,_tmpMyRating,_tmpNumOfTotalEpisodes);
                _result.add(_item);
            }
            // The list is returned only after the finally block has closed the cursor.
            return _result;
        } finally {
            _cursor.close();
        }
    }
    @Override
    public void finalize() {
        // The query is released only when the loader is finalized, so every earlier compute() can
        // still use it.
        query.release();
    }
}
