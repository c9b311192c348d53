package app.data;

import java.util.Set;

public class MovieQueryObserver extends l.t.e.c {
    public final MovieQuery loader;

    public MovieQueryObserver(MovieQuery loader, String table, String... tables) {
        super(table, tables);
        this.loader = loader;
    }

    /**
     * Each notification is passed to loader.b(), whatever the tables set holds.
     */
    @Override
    public void a(Set<String> tables) {
        loader.b();
    }
}
