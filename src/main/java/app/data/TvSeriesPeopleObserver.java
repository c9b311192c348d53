package app.data;

import java.util.Set;

import androidx.room.InvalidationTracker;

public class TvSeriesPeopleObserver extends InvalidationTracker.Observer {
    public final TvSeriesPeopleQuery owner;

    public TvSeriesPeopleObserver(TvSeriesPeopleQuery owner, String tableName0, String... otherTables) {
        super(tableName0, otherTables);
        this.owner = owner;
    }

    /**
     * Ignores which tables changed; any change to a watched table calls owner.invalidate().
     */
    @Override
    public void onInvalidated(Set<String> tables) {
        this.owner.invalidate();
    }
}
