package app.data;

import java.util.Set;

public class TvSeriesQueryObserver extends l.t.e.c {
    public final TvSeriesQuery loader;

    public TvSeriesQueryObserver(TvSeriesQuery loader, String table, String... tables) {
        super(table, tables);
        this.loader = loader;
    }

    /**
     * The changed tables are not examined; every call goes to loader.b().
     */
    @Override
    public void a(Set<String> tables) {
        loader.b();
    }
}
