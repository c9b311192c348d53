package app.data;

import androidx.room.InvalidationTracker;

import java.util.Set;

public class TvSeriesCursorObserver2 extends InvalidationTracker.Observer {
    public final TvSeriesCursorLoader loader;

    public TvSeriesCursorObserver2(TvSeriesCursorLoader loader, String table, String... tables) {
        super(table, tables);
        this.loader = loader;
    }

    /**
     * Whatever tables are reported, the call is forwarded unchanged to loader.invalidate().
     */
    @Override
    public void onInvalidated(Set<String> tables) {
        loader.invalidate();
    }
}
