package app.data;

import java.util.Set;

public class MovieCursorObserver extends l.t.e.c {

    public final MovieCursorLiveData loader;


    public MovieCursorObserver(MovieCursorLiveData loader, String tableName, String... tableNames) {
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
