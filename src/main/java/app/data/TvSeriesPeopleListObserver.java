package app.data;

import java.util.Set;

import androidx.room.InvalidationTracker;

public class TvSeriesPeopleListObserver extends InvalidationTracker.Observer {
    public final TvSeriesPeopleListQuery owner;

    public TvSeriesPeopleListObserver(TvSeriesPeopleListQuery owner, String tableName0, String... otherTables) {
        super(tableName0, otherTables);
        this.owner = owner;
    }

    /**
     * Ignores which of the tables changed; any change to a watched table calls owner.invalidate().
     */
    @Override
    public void onInvalidated(Set<String> tables) {
        this.owner.invalidate();
    }
}
