/*
 * Turns one Room query into a live list of TvSeriesDetail objects. ComputableLiveData invokes
 * compute() on the supplied executor, and each call reads every row of a fresh cursor into a
 * TvSeriesDetail. A TvSeriesStateObserver watching the "tvSeries" table reacts to changes by
 * invoking invalidate(), which schedules a new compute(). The same query is reused for every run
 * and released in finalize().
 */
package app.data;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class TvSeriesLoader extends ComputableLiveData {
    public final RoomSQLiteQuery query;

    public final TvSeriesDao database;

    /**
     * Kept as a strong reference because addWeakObserver lets the tracker hold it only weakly;
     * without this field, change notifications could stop.
     */
    public InvalidationTracker.Observer observer;

    public TvSeriesLoader(TvSeriesDao database, Executor executor, RoomSQLiteQuery query) {
        super(executor);
        this.database = database;
        this.query = query;
    }

    @Override
    public java.lang.Object compute() {
        // The observer is built and passed to database.database.getInvalidationTracker().addWeakObserver only on the first run. Later runs
        // see a non-null field and skip this, so repeated runs never hand over a second observer.
        if (observer == null) {
            observer = new app.data.TvSeriesStateObserver(this, "tvSeries");
            database.database.getInvalidationTracker().addWeakObserver(observer);
        }
        // A fresh cursor per run; the finally block guarantees it is closed even when mapping
        // throws.
        final Cursor _cursor = database.database.query(this.query);
        try {
            // Indexes are resolved by name once per run; a column missing from the result makes
            // getColumnIndexOrThrow throw.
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
            // Pre-sized to the cursor's row count; an empty table yields an empty list.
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
                // Integer-backed flag: 0 gives false, and any other value, such as 1, gives true.
                _tmpIsWatched = _tmp != 0;
                final java.lang.String _tmpIsEnded;
                // isEnded stays a String exactly as read; no boolean conversion is applied.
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
                _tmpMyRating = _cursor.getInt(_cursorIndexOfMyRating);
                final java.lang.String _tmpNumOfTotalEpisodes;
                // numOfTotalEpisodes, like numOfSeasons, is read as a String, not an int.
                _tmpNumOfTotalEpisodes = _cursor.getString(_cursorIndexOfNumOfTotalEpisodes);
                // Positional arguments, sixteen in all, must keep the TvSeriesDetail constructor's
                // order; swapping two of the same type would compile and silently mix the fields.
                _item = new app.data.TvSeriesDetail(_tmpId,_tmpOriginalId,_tmpImdbId,_tmpOriginalTitle,_tmpPosterPath,_tmpRating,_tmpIsWatched,_tmpIsEnded,_tmpReleaseDate,_tmpGenres,_tmpNumOfSeasons,_tmpIsNotificationOn,_tmpIsCalendarOn,_tmpEpisodeRunTime,_tmpMyRating,_tmpNumOfTotalEpisodes);
                _result.add(_item);
            }
            // The finally block runs before the list reaches the caller, so the cursor is already
            // closed.
            return _result;
        } finally {
            _cursor.close();
        }
    }
    @Override
    public void finalize() {
        // Releases the query at finalization only; compute() must not run after this.
        query.release();
    }
}
