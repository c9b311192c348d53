package app.data;

import java.util.Set;

import l.t.e.c;

public class TvSeriesPeopleListObserver extends c {
    public final TvSeriesPeopleListQuery owner;

    public TvSeriesPeopleListObserver(TvSeriesPeopleListQuery owner, String tableName0, String... otherTables) {
        super(tableName0, otherTables);
        this.owner = owner;
    }

    /**
     * Ignores which of the tables changed; any change to a watched table calls owner.b().
     */
    @Override
    public void a(Set<String> tables) {
        this.owner.b();
    }
}
