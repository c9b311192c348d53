package app.data;

import androidx.room.InvalidationTracker;

import java.util.Set;

public class TvSeriesCursorObserver extends InvalidationTracker.Observer {

    public final TvSeriesCursorLiveData loader;


    public TvSeriesCursorObserver(TvSeriesCursorLiveData loader, String tableName, String... tableNames) {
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
