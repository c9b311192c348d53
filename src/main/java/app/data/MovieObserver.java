package app.data;

import androidx.room.InvalidationTracker;

import java.util.Set;

public class MovieObserver extends InvalidationTracker.Observer {
    public final MovieLoader loader;

    public MovieObserver(MovieLoader loader, String table, String... tables) {
        super(table, tables);
        this.loader = loader;
    }

    /**
     * The tables set is ignored; every call goes to loader.invalidate(), whichever table changed.
     */
    @Override
    public void onInvalidated(Set<String> tables) {
        loader.invalidate();
    }
}
