package app.data;

import androidx.room.InvalidationTracker;

import java.util.Set;

public class MovieQueryObserver extends InvalidationTracker.Observer {
    public final MovieQuery loader;

    public MovieQueryObserver(MovieQuery loader, String table, String... tables) {
        super(table, tables);
        this.loader = loader;
    }

    /**
     * Each notification is passed to loader.invalidate(), whatever the tables set holds.
     */
    @Override
    public void onInvalidated(Set<String> tables) {
        loader.invalidate();
    }
}
