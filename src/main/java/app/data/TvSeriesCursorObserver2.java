package app.data;

import java.util.Set;

public class TvSeriesCursorObserver2 extends l.t.e.c {
    public final TvSeriesCursorLoader loader;

    public TvSeriesCursorObserver2(TvSeriesCursorLoader loader, String table, String... tables) {
        super(table, tables);
        this.loader = loader;
    }

    /**
     * Whatever tables are reported, the call is forwarded unchanged to loader.b().
     */
    @Override
    public void a(Set<String> tables) {
        loader.b();
    }
}
