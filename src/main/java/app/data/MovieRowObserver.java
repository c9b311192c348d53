package app.data;

import androidx.room.InvalidationTracker;

import java.util.Set;

public class MovieRowObserver extends InvalidationTracker.Observer {
    public final MovieRowLoader loader;

    public MovieRowObserver(MovieRowLoader loader, String table, String... tables) {
        super(table, tables);
        this.loader = loader;
    }

    /**
     * The tables argument is unused; each call is forwarded to loader.invalidate().
     */
    @Override
    public void onInvalidated(Set<String> tables) {
        loader.invalidate();
    }
}
