/*
 * Produces a List of TvSeriesDetail from one fixed Room query over the "tvSeries" table and lets
 * ComputableLiveData recompute it on the given executor. The first compute() call registers a
 * TvSeriesTableObserver whose onInvalidated calls invalidate() on this object, and that call leads
 * to another compute(). Each run queries through the DAO's database, maps sixteen named columns
 * row by row into TvSeriesDetail objects and closes the cursor in finally. The query object stays
 * with this instance until finalize() releases it.
 */
package app.data;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class TvSeriesListLiveData extends ComputableLiveData {

    /**
     * The same query is executed on each recompute; it is released only at finalization.
     */
    public final RoomSQLiteQuery query;
    public final TvSeriesDao database;
    /**
     * Held strongly because the tracker references observers only weakly; dropping this field
     * could let the observer be collected and stop recomputes.
     */
    public InvalidationTracker.Observer observer;


    public TvSeriesListLiveData(TvSeriesDao tvSeriesDao, Executor fetchExecutor, RoomSQLiteQuery query) {
        // The executor passed here is the one ComputableLiveData uses to call compute().
        super(fetchExecutor);
        this.database = tvSeriesDao;
        this.query = query;
    }

    @Override
    public Object compute() {
        // Recompute whenever the table changes.
        if (this.observer == null) {
            // Only the first call gets here; later calls see a non-null field, so each instance
            // passes one observer to getInvalidationTracker().addWeakObserver.
            this.observer = new TvSeriesTableObserver(this, "tvSeries");
            // This block is reached on the first compute() only, so later recomputes do not
            // register again.
            database.database.getInvalidationTracker().addWeakObserver(this.observer);
        }
        // The cursor c must be closed; the finally block does this even when mapping throws.
        Cursor c = database.database.query(this.query);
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
            // A missing column makes getColumnIndexOrThrow throw IllegalArgumentException, and no
            // list is produced for that run.
            _cursorIndexOfId = c.getColumnIndexOrThrow("id");
            _cursorIndexOfOriginalId = c.getColumnIndexOrThrow("originalId");
            _cursorIndexOfImdbId = c.getColumnIndexOrThrow("imdbId");
            _cursorIndexOfOriginalTitle = c.getColumnIndexOrThrow("originalTitle");
            _cursorIndexOfPosterPath = c.getColumnIndexOrThrow("posterPath");
            // The column named rating provides the vote-average value, the sixth constructor
            // argument.
            _cursorIndexOfVoteAverage = c.getColumnIndexOrThrow("rating");
            _cursorIndexOfIsMovieWatched = c.getColumnIndexOrThrow("isWatched");
            _cursorIndexOfIsEnded = c.getColumnIndexOrThrow("isEnded");
            _cursorIndexOfReleaseDate = c.getColumnIndexOrThrow("releaseDate");
            _cursorIndexOfGenres = c.getColumnIndexOrThrow("genres");
            _cursorIndexOfNumOfSeasons = c.getColumnIndexOrThrow("numOfSeasons");
            _cursorIndexOfIsNotificationOn = c.getColumnIndexOrThrow("isNotificationOn");
            _cursorIndexOfIsCalendarOn = c.getColumnIndexOrThrow("isCalendarOn");
            // episodeRunTime is the column behind the run-time argument.
            _cursorIndexOfRunTime = c.getColumnIndexOrThrow("episodeRunTime");
            _cursorIndexOfMyRating = c.getColumnIndexOrThrow("myRating");
            _cursorIndexOfNumOfTotalEpisodes = c.getColumnIndexOrThrow("numOfTotalEpisodes");
            // If the query returns no rows, this list stays empty and is returned as is.
            final List<TvSeriesDetail> _result = new ArrayList<TvSeriesDetail>(c.getCount());
            // moveToNext() returns false once past the last row, which ends the loop.
            while (c.moveToNext()) {
                final TvSeriesDetail _item;
                final int _tmpId;
                _tmpId = c.getInt(_cursorIndexOfId);
                final String _tmpOriginalId;
                _tmpOriginalId = c.getString(_cursorIndexOfOriginalId);
                final String _tmpImdbId;
                _tmpImdbId = c.getString(_cursorIndexOfImdbId);
                final String _tmpOriginalTitle;
                _tmpOriginalTitle = c.getString(_cursorIndexOfOriginalTitle);
                final String _tmpPosterPath;
                _tmpPosterPath = c.getString(_cursorIndexOfPosterPath);
                final String _tmpVoteAverage;
                _tmpVoteAverage = c.getString(_cursorIndexOfVoteAverage);
                final boolean _tmpIsMovieWatched;
                // Integer flag: 0 gives false and any nonzero value gives true.
                _tmpIsMovieWatched = c.getInt(_cursorIndexOfIsMovieWatched) != 0;
                final String _tmpIsEnded;
                // isEnded is kept as a String, not turned into a boolean like the neighboring
                // flags.
                _tmpIsEnded = c.getString(_cursorIndexOfIsEnded);
                final String _tmpReleaseDate;
                _tmpReleaseDate = c.getString(_cursorIndexOfReleaseDate);
                final String _tmpGenres;
                _tmpGenres = c.getString(_cursorIndexOfGenres);
                final String _tmpNumOfSeasons;
                _tmpNumOfSeasons = c.getString(_cursorIndexOfNumOfSeasons);
                final boolean _tmpIsNotificationOn;
                _tmpIsNotificationOn = c.getInt(_cursorIndexOfIsNotificationOn) != 0;
                final boolean _tmpIsCalendarOn;
                // The calendar flag uses the same nonzero-is-true rule, so 1 gives true.
                _tmpIsCalendarOn = c.getInt(_cursorIndexOfIsCalendarOn) != 0;
                final String _tmpRunTime;
                _tmpRunTime = c.getString(_cursorIndexOfRunTime);
                final int _tmpMyRating;
                _tmpMyRating = c.getInt(_cursorIndexOfMyRating);
                final String _tmpNumOfTotalEpisodes;
                _tmpNumOfTotalEpisodes = c.getString(_cursorIndexOfNumOfTotalEpisodes);
                // The order of these sixteen arguments must match the TvSeriesDetail constructor,
                // since the values are passed by position.
                _item = new TvSeriesDetail(_tmpId,_tmpOriginalId,_tmpImdbId,_tmpOriginalTitle,_tmpPosterPath,_tmpVoteAverage,_tmpIsMovieWatched,_tmpIsEnded,_tmpReleaseDate,_tmpGenres,_tmpNumOfSeasons,_tmpIsNotificationOn,_tmpIsCalendarOn,_tmpRunTime,_tmpMyRating,_tmpNumOfTotalEpisodes);
                _result.add(_item);
            }
            // Even after this return, the finally block runs and closes c.
            return _result;
        } finally {
            c.close();
        }
    }


    /**
     * Invoked only when the garbage collector reclaims this object, so when query.release() runs cannot
     * be predicted.
     */
    @Override
    public void finalize() {
        // Because the query is shared across compute() runs, it is released only when this object
        // is finalized.
        query.release();
    }
}
