/*
 * Produces a live list of CastMember rows from a prepared Room query and recomputes it whenever
 * the "tvSeriesPeople" table changes. The first compute, on the fetch executor, registers a
 * TvSeriesPeopleListObserver with the invalidation tracker. Each compute then runs the query, maps
 * every row to a CastMember and closes the cursor. invalidate(), called by the observer, schedules
 * the next compute.
 */
package app.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

public class TvSeriesPeopleListQuery extends ComputableLiveData {
    public final TvSeriesDao database;
    public final RoomSQLiteQuery query;
    /**
     * Keeps the weakly tracked observer reachable; without this field, change notifications could
     * stop once it is collected.
     */
    public InvalidationTracker.Observer observer;

    public TvSeriesPeopleListQuery(TvSeriesDao database, Executor fetchExecutor, RoomSQLiteQuery query) {
        super(fetchExecutor);
        this.database = database;
        this.query = query;
    }

    @Override
    public Object compute() {
        // Registration is done once, lazily, on the first compute.
        if (this.observer == null) {
            TvSeriesPeopleListObserver observer = new TvSeriesPeopleListObserver(this, "tvSeriesPeople");
            this.observer = observer;
            // Invalidate this data when the observed table changes
            this.database.database.getInvalidationTracker().addWeakObserver(observer);
        }
        // Closed by the finally block whether or not mapping succeeds.
        Cursor cursor = this.database.database.query(this.query);

        ArrayList result;
        try {
            // A missing column throws here before any row is mapped.
            int idIndex = cursor.getColumnIndexOrThrow("id");
            int originalIdIndex = cursor.getColumnIndexOrThrow("originalId");
            int imdbIdIndex = cursor.getColumnIndexOrThrow("imdbId");
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            int posterPathIndex = cursor.getColumnIndexOrThrow("posterPath");
            int jobIndex = cursor.getColumnIndexOrThrow("job");
            int isNotificationOnIndex = cursor.getColumnIndexOrThrow("isNotificationOn");
            int isCalendarOnIndex = cursor.getColumnIndexOrThrow("isCalendarOn");
            // Zero rows produce an empty list rather than null.
            ArrayList items = new ArrayList(cursor.getCount());
            result = items;

            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                String originalId = cursor.getString(originalIdIndex);
                String imdbId = cursor.getString(imdbIdIndex);
                String name = cursor.getString(nameIndex);
                String posterPath = cursor.getString(posterPathIndex);
                String job = cursor.getString(jobIndex);
                boolean isNotificationOn;
                // 0 maps to false and any nonzero value such as 1 maps to true; isCalendarOn below
                // follows the same rule.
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

                CastMember item = new CastMember(id, originalId, imdbId, name, posterPath, job, isNotificationOn, isCalendarOn);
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
        // Gives the query back to Room's pool when this object is collected.
        this.query.release();
    }
}
