package app.data;

import java.util.Set;

public class MovieCursorObserver2 extends l.t.e.c {
    public final MovieCursorLoader loader;

    public MovieCursorObserver2(MovieCursorLoader loader, String table, String... tables) {
        super(table, tables);
        this.loader = loader;
    }

    /**
     * Every notification reaches loader.b(); the set of tables is not inspected.
     */
    @Override
    public void a(Set<String> tables) {
        loader.b();
    }
}
