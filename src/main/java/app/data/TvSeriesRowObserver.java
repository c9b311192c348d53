package app.data;

import java.util.Set;

public class TvSeriesRowObserver extends l.t.e.c {
    public final TvSeriesRowLoader loader;

    public TvSeriesRowObserver(TvSeriesRowLoader loader, String table, String... tables) {
        super(table, tables);
        this.loader = loader;
    }

    /**
     * Which tables changed does not matter here; each call goes straight to loader.b().
     */
    @Override
    public void a(Set<String> tables) {
        loader.b();
    }
}
