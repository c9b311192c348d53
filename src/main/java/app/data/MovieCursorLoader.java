/*
 * Keeps a live list of MovieDetail rows for one Room query. ComputableLiveData runs compute() on
 * the given executor, and compute() maps every cursor row to a MovieDetail. A MovieCursorObserver2
 * watching the "movies" table calls invalidate(), so any change to that table leads to a fresh
 * compute(). The same query object is reused on every rerun and is released only in finalize().
 */
package app.data;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class MovieCursorLoader extends ComputableLiveData {
    public final RoomSQLiteQuery query;

    public final MovieDao2 database;

    /**
     * Keeps a strong reference to the observer. The tracker holds it only weakly, so without this
     * field it could be collected and table changes would stop reaching invalidate().
     */
    public InvalidationTracker.Observer observer;

    public MovieCursorLoader(MovieDao2 database, Executor executor, RoomSQLiteQuery query) {
        super(executor);
        this.database = database;
        this.query = query;
    }

    @Override
    public java.lang.Object compute() {
        // Only the first run builds the observer and passes it to database.database.getInvalidationTracker().addWeakObserver. Later runs
        // reuse the stored one.
        if (observer == null) {
            observer = new app.data.MovieCursorObserver2(this, "movies");
            database.database.getInvalidationTracker().addWeakObserver(observer);
        }
        // The bound query runs again on every compute(). The finally block closes the cursor
        // whether the mapping succeeds or throws.
        final Cursor _cursor = database.database.query(this.query);
        try {
            // Column indexes are looked up by name once per run. A column missing from the result
            // throws here, and the cursor is still closed.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfOriginalId = _cursor.getColumnIndexOrThrow("originalId");
            final int _cursorIndexOfImdbId = _cursor.getColumnIndexOrThrow("imdbId");
            final int _cursorIndexOfOriginalTitle = _cursor.getColumnIndexOrThrow("originalTitle");
            final int _cursorIndexOfPosterPath = _cursor.getColumnIndexOrThrow("posterPath");
            final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
            final int _cursorIndexOfReleaseDate = _cursor.getColumnIndexOrThrow("releaseDate");
            final int _cursorIndexOfIsWatched = _cursor.getColumnIndexOrThrow("isWatched");
            final int _cursorIndexOfIsNotificationOn = _cursor.getColumnIndexOrThrow("isNotificationOn");
            final int _cursorIndexOfGenres = _cursor.getColumnIndexOrThrow("genres");
            final int _cursorIndexOfRunTime = _cursor.getColumnIndexOrThrow("runTime");
            final int _cursorIndexOfMyRating = _cursor.getColumnIndexOrThrow("myRating");
            // Sized to the row count up front; a query with no rows yields an empty list, never
            // null.
            final List<app.data.MovieDetail> _result = new ArrayList<app.data.MovieDetail>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final app.data.MovieDetail _item;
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
                final java.lang.String _tmpReleaseDate;
                _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
                final boolean _tmpIsWatched;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsWatched);
                // The flag is stored as an integer: any non-zero value, such as 1, maps to true,
                // and 0 maps to false.
                _tmpIsWatched = _tmp != 0;
                final boolean _tmpIsNotificationOn;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotificationOn);
                _tmpIsNotificationOn = _tmp_1 != 0;
                final java.lang.String _tmpGenres;
                _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
                final java.lang.String _tmpRunTime;
                _tmpRunTime = _cursor.getString(_cursorIndexOfRunTime);
                final int _tmpMyRating;
                _tmpMyRating = _cursor.getInt(_cursorIndexOfMyRating);
                // Arguments go in by position, so their order must match the MovieDetail
                // constructor; swapping two String arguments would still compile but store the
                // values in the wrong fields.
                _item = new app.data.MovieDetail(_tmpId,_tmpOriginalId,_tmpImdbId,_tmpOriginalTitle,_tmpPosterPath,_tmpRating,_tmpReleaseDate,_tmpIsWatched,_tmpIsNotificationOn,_tmpGenres,_tmpRunTime,_tmpMyRating);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
    @Override
    public void finalize() {
        // Releases the query when the loader is finalized; compute() must not run after this.
        query.release();
    }
}
