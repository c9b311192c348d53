package app.data;

import androidx.room.InvalidationTracker;

import java.util.Set;

public class TvSeriesTableObserver extends InvalidationTracker.Observer {

    public final TvSeriesListLiveData loader;


    public TvSeriesTableObserver(TvSeriesListLiveData loader, String tableName, String... tableNames) {
        super(tableName, tableNames);
        this.loader = loader;
    }

    /**
     * Every notice goes to loader.invalidate() alike; the tables set is ignored.
     */
    @Override
    public void onInvalidated(Set<String> tables) {
        loader.invalidate();
    }
}
