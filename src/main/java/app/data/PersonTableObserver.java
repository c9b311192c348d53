/*
 * Room invalidation observer for the tables passed to its constructor; any reported change to them
 * calls invalidate() on the MovieQueryLiveData it holds.
 */
package app.data;

import androidx.room.InvalidationTracker;

import java.util.Set;

public class PersonTableObserver extends InvalidationTracker.Observer {
    public final MovieQueryLiveData personTable;

    public PersonTableObserver(MovieQueryLiveData personTable, String firstTable, String... strings) {
        super(firstTable, strings);
        this.personTable = personTable;
    }

    @Override
    public void onInvalidated(Set<String> tables) {
        // invalidate() runs whichever of the watched tables changed, since the tables set is not
        // inspected.
        personTable.invalidate();
    }
}
