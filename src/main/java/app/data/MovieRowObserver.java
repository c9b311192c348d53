package app.data;

import java.util.Set;

public class MovieRowObserver extends l.t.e.c {
    public final MovieRowLoader loader;

    public MovieRowObserver(MovieRowLoader loader, String table, String... tables) {
        super(table, tables);
        this.loader = loader;
    }

    /**
     * The tables argument is unused; each call is forwarded to loader.b().
     */
    @Override
    public void a(Set<String> tables) {
        loader.b();
    }
}
