package app.data;

import androidx.room.InvalidationTracker;

import java.util.Set;

public class TvSeriesRowObserver extends InvalidationTracker.Observer {
    public final TvSeriesRowLoader loader;

    public TvSeriesRowObserver(TvSeriesRowLoader loader, String table, String... tables) {
        super(table, tables);
        this.loader = loader;
    }

    /**
     * Which tables changed does not matter here; each call goes straight to loader.invalidate().
     */
    @Override
    public void onInvalidated(Set<String> tables) {
        loader.invalidate();
    }
}
