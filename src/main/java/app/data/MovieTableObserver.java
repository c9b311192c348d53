/*
 * Room invalidation observer that registers for the named tables and, on any change to them, calls
 * invalidate() on the TvSeriesQueryLiveData it holds.
 */
package app.data;

import androidx.room.InvalidationTracker;

import java.util.Set;

public class MovieTableObserver extends InvalidationTracker.Observer {
    public final TvSeriesQueryLiveData movieTable;

    public MovieTableObserver(TvSeriesQueryLiveData movieTable, String firstTable, String... strings) {
        super(firstTable, strings);
        this.movieTable = movieTable;
    }

    @Override
    public void onInvalidated(Set<String> tables) {
        // The set of changed tables is not checked, so any reported change triggers invalidate().
        movieTable.invalidate();
    }
}
