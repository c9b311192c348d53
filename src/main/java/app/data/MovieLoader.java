/*
 * Turns one Room query into a live list of MovieDetail objects. ComputableLiveData calls compute()
 * on the supplied executor, and each run reads every row of a fresh cursor. A MovieObserver on the
 * "movies" table forwards change notifications to invalidate(), which schedules another compute().
 * The query object is held for the loader's whole life and released in finalize().
 */
package app.data;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class MovieLoader extends ComputableLiveData {
    public final RoomSQLiteQuery query;

    public final MovieDao2 database;

    /**
     * A strong reference is needed because the tracker keeps this observer only weakly; if it were
     * collected, updates to "movies" would no longer trigger a recompute.
     */
    public InvalidationTracker.Observer observer;

    public MovieLoader(MovieDao2 database, Executor executor, RoomSQLiteQuery query) {
        super(executor);
        this.database = database;
        this.query = query;
    }

    @Override
    public java.lang.Object compute() {
        // Built and passed to database.database.getInvalidationTracker().addWeakObserver only while the field is null. A rerun reuses it
        // and hands over nothing new.
        if (observer == null) {
            observer = new app.data.MovieObserver(this, "movies");
            database.database.getInvalidationTracker().addWeakObserver(observer);
        }
        // A new cursor is opened each run; the finally block closes it even if column lookup or
        // object creation throws.
        final Cursor _cursor = database.database.query(this.query);
        try {
            // Each index is resolved by column name; getColumnIndexOrThrow throws when a name is
            // absent from the query result.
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
            // The initial capacity equals the row count; zero rows give an empty list rather than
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
                // Booleans arrive as integers, so 1 becomes true and 0 becomes false; any other
                // non-zero value also counts as true.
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
                // The twelve values are passed positionally, so they must stay in the order the
                // MovieDetail constructor expects.
                _item = new app.data.MovieDetail(_tmpId,_tmpOriginalId,_tmpImdbId,_tmpOriginalTitle,_tmpPosterPath,_tmpRating,_tmpReleaseDate,_tmpIsWatched,_tmpIsNotificationOn,_tmpGenres,_tmpRunTime,_tmpMyRating);
                _result.add(_item);
            }
            // The list is returned only after the finally block has closed the cursor, so callers
            // never see an open cursor.
            return _result;
        } finally {
            _cursor.close();
        }
    }
    @Override
    public void finalize() {
        // The query is released only at finalization, so it stays usable for every recompute
        // before that.
        query.release();
    }
}
