/*
 * Produces a live list of TvSeriesDetail rows from a prepared Room query and recomputes it
 * whenever the "tvSeries" table changes. compute() runs on the fetch executor given to the base
 * class. On its first run it registers a TvSeriesQueryObserver with the database's invalidation
 * tracker. It then executes the query, maps each row to a TvSeriesDetail and closes the cursor.
 * The observer's invalidate() call triggers the next compute.
 */
package app.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

public class TvSeriesQuery extends ComputableLiveData {
    public final TvSeriesDao database;
    public final RoomSQLiteQuery query;
    /**
     * Holds the observer strongly because the tracker references it only weakly; without this
     * field the observer could be collected and updates would stop.
     */
    public InvalidationTracker.Observer observer;

    public TvSeriesQuery(TvSeriesDao database, Executor fetchExecutor, RoomSQLiteQuery query) {
        super(fetchExecutor);
        this.database = database;
        this.query = query;
    }

    @Override
    public Object compute() {
        // The observer is created and registered only on the first compute; later runs reuse it.
        if (this.observer == null) {
            TvSeriesQueryObserver observer = new TvSeriesQueryObserver(this, "tvSeries");
            this.observer = observer;
            // Invalidate this data when the observed table changes
            this.database.database.getInvalidationTracker().addWeakObserver(observer);
        }
        // Must be closed by the finally block, even if reading fails partway through.
        Cursor cursor = this.database.database.query(this.query);

        ArrayList result;
        try {
            // All sixteen indexes are resolved once before the loop; a missing column throws here,
            // before any item is built.
            int idIndex = cursor.getColumnIndexOrThrow("id");
            int originalIdIndex = cursor.getColumnIndexOrThrow("originalId");
            int imdbIdIndex = cursor.getColumnIndexOrThrow("imdbId");
            int originalTitleIndex = cursor.getColumnIndexOrThrow("originalTitle");
            int posterPathIndex = cursor.getColumnIndexOrThrow("posterPath");
            int ratingIndex = cursor.getColumnIndexOrThrow("rating");
            int isWatchedIndex = cursor.getColumnIndexOrThrow("isWatched");
            int isEndedIndex = cursor.getColumnIndexOrThrow("isEnded");
            int releaseDateIndex = cursor.getColumnIndexOrThrow("releaseDate");
            int genresIndex = cursor.getColumnIndexOrThrow("genres");
            int numOfSeasonsIndex = cursor.getColumnIndexOrThrow("numOfSeasons");
            int isNotificationOnIndex = cursor.getColumnIndexOrThrow("isNotificationOn");
            int isCalendarOnIndex = cursor.getColumnIndexOrThrow("isCalendarOn");
            int episodeRunTimeIndex = cursor.getColumnIndexOrThrow("episodeRunTime");
            int myRatingIndex = cursor.getColumnIndexOrThrow("myRating");
            int numOfTotalEpisodesIndex = cursor.getColumnIndexOrThrow("numOfTotalEpisodes");
            // Sized to the row count; zero rows give an empty list.
            ArrayList items = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                String originalId = cursor.getString(originalIdIndex);
                String imdbId = cursor.getString(imdbIdIndex);
                String originalTitle = cursor.getString(originalTitleIndex);
                String posterPath = cursor.getString(posterPathIndex);
                String rating = cursor.getString(ratingIndex);
                boolean isWatched;
                // The three integer flags convert the same way: 0 becomes false, and any other
                // value such as 1 becomes true.
                if (cursor.getInt(isWatchedIndex) != 0) {
                    isWatched = true;
                } else {
                    isWatched = false;
                }

                // isEnded stays a string and is not converted, unlike the integer flags.
                String isEnded = cursor.getString(isEndedIndex);
                String releaseDate = cursor.getString(releaseDateIndex);
                String genres = cursor.getString(genresIndex);
                // numOfSeasons and numOfTotalEpisodes are read as strings, not integers.
                String numOfSeasons = cursor.getString(numOfSeasonsIndex);
                boolean isNotificationOn;
                if (cursor.getInt(isNotificationOnIndex) != 0) {
                    isNotificationOn = true;
                } else {
                    isNotificationOn = false;
                }

                boolean isCalendarOn;
                if (cursor.getInt(isCalendarOnIndex) != 0) {
                    isCalendarOn = true;
                } else {
                    isCalendarOn = false;
                }

                String episodeRunTime = cursor.getString(episodeRunTimeIndex);
                // Apart from id, myRating is the only column read as an int.
                int myRating = cursor.getInt(myRatingIndex);
                String numOfTotalEpisodes = cursor.getString(numOfTotalEpisodesIndex);
                TvSeriesDetail item = new TvSeriesDetail(id, originalId, imdbId, originalTitle, posterPath, rating, isWatched, isEnded, releaseDate, genres, numOfSeasons, isNotificationOn, isCalendarOn, episodeRunTime, myRating, numOfTotalEpisodes);
                items.add(item);
            }

            // The result is set only after the whole loop succeeds; if a row throws, the exception
            // propagates and nothing is returned.
            result = items;
        } finally {
            cursor.close();
        }

        return result;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void finalize() {
        // Returns the query object to Room's pool once this object is collected, so it must not be
        // run afterwards.
        this.query.release();
    }
}
