package app.data;

import androidx.room.InvalidationTracker;

import java.util.Set;

public class TvSeriesQueryObserver extends InvalidationTracker.Observer {
    public final TvSeriesQuery loader;

    public TvSeriesQueryObserver(TvSeriesQuery loader, String table, String... tables) {
        super(table, tables);
        this.loader = loader;
    }

    /**
     * The changed tables are not examined; every call goes to loader.invalidate().
     */
    @Override
    public void onInvalidated(Set<String> tables) {
        loader.invalidate();
    }
}
