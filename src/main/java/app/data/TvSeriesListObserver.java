package app.data;

import java.util.Set;

import l.t.e.c;

public class TvSeriesListObserver extends c {
    public final TvSeriesListQuery owner;

    public TvSeriesListObserver(TvSeriesListQuery owner, String tableName0, String... otherTables) {
        super(tableName0, otherTables);
        this.owner = owner;
    }

    /**
     * Ignores which tables changed; any change to a watched table calls owner.b().
     */
    @Override
    public void a(Set<String> tables) {
        this.owner.b();
    }
}
