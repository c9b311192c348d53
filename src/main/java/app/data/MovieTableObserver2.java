package app.data;

import java.util.Set;

public class MovieTableObserver2 extends l.t.e.c {

    public final MovieListLiveData loader;


    public MovieTableObserver2(MovieListLiveData loader, String tableName, String... tableNames) {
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
