/*
 * Produces a live list of MovieDetail rows from a prepared Room query and recomputes it whenever
 * the "movies" table changes. compute() runs on the fetch executor given to the base class. On its
 * first run it registers a MovieObserver2 with the database's invalidation tracker, then runs the
 * query, maps each cursor row to a MovieDetail and closes the cursor. Any change to the table
 * calls invalidate(), which makes the base class run compute() again.
 */
package app.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

public class MovieListQuery extends ComputableLiveData {
    public final MovieDao2 database;
    public final RoomSQLiteQuery query;
    /**
     * Keeps the observer strongly reachable, because the tracker only holds it through a weak
     * reference; without this field it could be collected and updates would stop. It stays null
     * until the first compute.
     */
    public InvalidationTracker.Observer observer;

    public MovieListQuery(MovieDao2 database, Executor fetchExecutor, RoomSQLiteQuery query) {
        super(fetchExecutor);
        this.database = database;
        this.query = query;
    }

    @Override
    public Object compute() {
        // Registration is lazy and happens once: later recomputes find the field set and skip it.
        if (this.observer == null) {
            MovieObserver2 observer = new MovieObserver2(this, "movies");
            this.observer = observer;
            // Invalidate this data when the observed table changes
            this.database.database.getInvalidationTracker().addWeakObserver(observer);
        }
        // The returned cursor must be closed by the finally block below, even when column lookup
        // or row mapping throws.
        Cursor cursor = this.database.database.query(this.query);
        ArrayList result;
        try {
            // Indexes are resolved once per compute, not per row; a missing column throws here
            // before any row is read, and the cursor is still closed.
            int idIndex = cursor.getColumnIndexOrThrow("id");
            int originalIdIndex = cursor.getColumnIndexOrThrow("originalId");
            int imdbIdIndex = cursor.getColumnIndexOrThrow("imdbId");
            int originalTitleIndex = cursor.getColumnIndexOrThrow("originalTitle");
            int posterPathIndex = cursor.getColumnIndexOrThrow("posterPath");
            int ratingIndex = cursor.getColumnIndexOrThrow("rating");
            int releaseDateIndex = cursor.getColumnIndexOrThrow("releaseDate");
            int isWatchedIndex = cursor.getColumnIndexOrThrow("isWatched");
            int isNotificationOnIndex = cursor.getColumnIndexOrThrow("isNotificationOn");
            int genresIndex = cursor.getColumnIndexOrThrow("genres");
            int runTimeIndex = cursor.getColumnIndexOrThrow("runTime");
            int myRatingIndex = cursor.getColumnIndexOrThrow("myRating");
            // Sized to the row count, so no regrowth happens; zero rows gives an empty list, not
            // null.
            ArrayList items = new ArrayList(cursor.getCount());
            result = items;

            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                String originalId = cursor.getString(originalIdIndex);
                String imdbId = cursor.getString(imdbIdIndex);
                String originalTitle = cursor.getString(originalTitleIndex);
                String posterPath = cursor.getString(posterPathIndex);
                String rating = cursor.getString(ratingIndex);
                String releaseDate = cursor.getString(releaseDateIndex);
                boolean isWatched;
                // Booleans are stored as integers: 0 gives false and any other value, such as 1,
                // gives true.
                if (cursor.getInt(isWatchedIndex) != 0) {
                    isWatched = true;
                } else {
                    isWatched = false;
                }

                boolean isNotificationOn;
                if (cursor.getInt(isNotificationOnIndex) != 0) {
                    isNotificationOn = true;
                } else {
                    isNotificationOn = false;
                }

                String genres = cursor.getString(genresIndex);
                String runTime = cursor.getString(runTimeIndex);
                int myRating = cursor.getInt(myRatingIndex);
                MovieDetail item = new MovieDetail(id, originalId, imdbId, originalTitle, posterPath, rating, releaseDate, isWatched, isNotificationOn, genres, runTime, myRating);
                items.add(item);
            }
        } finally {
            cursor.close();
        }

        return result;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void finalize() {
        // Returns the query object to Room's shared pool once this LiveData is garbage-collected,
        // so it must not be run after this point.
        this.query.release();
    }
}
