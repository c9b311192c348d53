package app.data;

import java.util.Set;

public class MovieObserver extends l.t.e.c {
    public final MovieLoader loader;

    public MovieObserver(MovieLoader loader, String table, String... tables) {
        super(table, tables);
        this.loader = loader;
    }

    /**
     * The tables set is ignored; every call goes to loader.b(), whichever table changed.
     */
    @Override
    public void a(Set<String> tables) {
        loader.b();
    }
}
