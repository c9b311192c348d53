/*
 * Produces a List of MovieDetail from one fixed Room query, recomputed by ComputableLiveData on
 * the executor given to the constructor. The first compute() call builds a PersonTableObserver
 * with this object and the "movies" table name and registers it weakly with the invalidation
 * tracker. The observer field keeps it reachable. Each compute() runs the query, resolves the
 * twelve columns by name, copies every row into a MovieDetail and closes the cursor in a finally
 * block. finalize() releases the query, which every run shares.
 */
package app.data;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class MovieQueryLiveData extends ComputableLiveData {

    /**
     * The same query is run on each compute(), so it must stay valid until finalize().
     */
    public final RoomSQLiteQuery query;
    public final MovieDao2 database;
    /**
     * The tracker holds registered observers only weakly; this field is the strong reference that
     * keeps the registered one alive with this object.
     */
    public InvalidationTracker.Observer observer;


    public MovieQueryLiveData(MovieDao2 movieDao, Executor fetchExecutor, RoomSQLiteQuery query) {
        // compute() runs on fetchExecutor via ComputableLiveData, not on the constructing thread.
        super(fetchExecutor);
        this.database = movieDao;
        this.query = query;
    }

    @Override
    public Object compute() {
        // Recompute whenever the table changes.
        if (this.observer == null) {
            // Only the first call gets here; afterwards the field is non-null, so one observer per
            // instance is passed to getInvalidationTracker().addWeakObserver.
            this.observer = new PersonTableObserver(this, "movies");
            // Only the first compute() reaches this registration, so each instance registers with
            // the tracker once.
            database.database.getInvalidationTracker().addWeakObserver(this.observer);
        }
        // Whatever happens after this point, the finally block closes the cursor.
        Cursor cursor = database.database.query(this.query);
        int _cursorIndexOfId = 0;
        int _cursorIndexOfOriginalId = 0;
        int _cursorIndexOfImdbId = 0;
        int _cursorIndexOfOriginalTitle = 0;
        int _cursorIndexOfPosterPath = 0;
        int _cursorIndexOfVoteAverage = 0;
        int _cursorIndexOfReleaseDate = 0;
        int _cursorIndexOfIsMovieWatched = 0;
        int _cursorIndexOfIsNotificationOn = 0;
        int _cursorIndexOfGenres = 0;
        int _cursorIndexOfRunTime = 0;
        int _cursorIndexOfMyRating = 0;
        try {
            // Each lookup throws IllegalArgumentException if its column is absent, ending the run
            // with no list returned.
            _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            _cursorIndexOfOriginalId = cursor.getColumnIndexOrThrow("originalId");
            _cursorIndexOfImdbId = cursor.getColumnIndexOrThrow("imdbId");
            _cursorIndexOfOriginalTitle = cursor.getColumnIndexOrThrow("originalTitle");
            _cursorIndexOfPosterPath = cursor.getColumnIndexOrThrow("posterPath");
            // The rating column becomes the sixth, vote-average argument of MovieDetail.
            _cursorIndexOfVoteAverage = cursor.getColumnIndexOrThrow("rating");
            _cursorIndexOfReleaseDate = cursor.getColumnIndexOrThrow("releaseDate");
            _cursorIndexOfIsMovieWatched = cursor.getColumnIndexOrThrow("isWatched");
            _cursorIndexOfIsNotificationOn = cursor.getColumnIndexOrThrow("isNotificationOn");
            _cursorIndexOfGenres = cursor.getColumnIndexOrThrow("genres");
            _cursorIndexOfRunTime = cursor.getColumnIndexOrThrow("runTime");
            _cursorIndexOfMyRating = cursor.getColumnIndexOrThrow("myRating");
            // With zero rows the capacity is 0 and the method returns an empty list.
            final List<MovieDetail> _result = new ArrayList<MovieDetail>(cursor.getCount());
            // moveToNext() advances one row at a time and returns false once past the end.
            while (cursor.moveToNext()) {
                final MovieDetail _item;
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
                final String _tmpReleaseDate;
                _tmpReleaseDate = cursor.getString(_cursorIndexOfReleaseDate);
                final boolean _tmpIsMovieWatched;
                // Integer-to-boolean conversion: 0 maps to false, every other value to true.
                _tmpIsMovieWatched = cursor.getInt(_cursorIndexOfIsMovieWatched) != 0;
                final boolean _tmpIsNotificationOn;
                _tmpIsNotificationOn = cursor.getInt(_cursorIndexOfIsNotificationOn) != 0;
                final String _tmpGenres;
                _tmpGenres = cursor.getString(_cursorIndexOfGenres);
                final String _tmpRunTime;
                _tmpRunTime = cursor.getString(_cursorIndexOfRunTime);
                final int _tmpMyRating;
                _tmpMyRating = cursor.getInt(_cursorIndexOfMyRating);
                // The positional order of the twelve arguments must match the MovieDetail
                // constructor.
                _item = new MovieDetail(_tmpId,_tmpOriginalId,_tmpImdbId,_tmpOriginalTitle,_tmpPosterPath,_tmpVoteAverage,_tmpReleaseDate,_tmpIsMovieWatched,_tmpIsNotificationOn,_tmpGenres,_tmpRunTime,_tmpMyRating);
                _result.add(_item);
            }
            // The finally block closes the cursor after the return value is taken.
            return _result;
        } finally {
            cursor.close();
        }
    }

    /**
     * The query is released only when the garbage collector finalizes this object, so the timing
     * is unpredictable.
     */
    @Override
    public void finalize() {
        query.release();
    }
}
