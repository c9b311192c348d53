package app.data;

import java.util.Set;

public class TvSeriesCursorObserver extends l.t.e.c {

    public final TvSeriesCursorLiveData loader;


    public TvSeriesCursorObserver(TvSeriesCursorLiveData loader, String tableName, String... tableNames) {
        super(tableName, tableNames);
        this.loader = loader;
    }

    /**
     * Every notice goes to loader.b() alike; the tables set is ignored.
     */
    @Override
    public void a(Set<String> tables) {
        loader.b();
    }
}
