package app.data;

import androidx.room.InvalidationTracker;

import java.util.Set;

public class MovieCursorObserver2 extends InvalidationTracker.Observer {
    public final MovieCursorLoader loader;

    public MovieCursorObserver2(MovieCursorLoader loader, String table, String... tables) {
        super(table, tables);
        this.loader = loader;
    }

    /**
     * Every notification reaches loader.invalidate(); the set of tables is not inspected.
     */
    @Override
    public void onInvalidated(Set<String> tables) {
        loader.invalidate();
    }
}
