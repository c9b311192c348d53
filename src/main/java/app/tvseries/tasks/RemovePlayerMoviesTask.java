package app.tvseries.tasks;

import com.briririx.allinfun.databases.MovieDatabase;

import app.data.MovieDao;
import app.data.MovieDao2;

/**
 * The coroutine to remove a player's movies from the movie database.
 * @param fragment The fragment on which it was launched.
 * @param query The value passed to the database delete.
 */
@m.j.j.a.e(c = "com.briririx.allinfun.ui.TvSeriesFragment$removePlayerMoviesFromDatabase$2", f = "TvSeriesFragment.kt", l = {  }, m = "invokeSuspend")
public final class RemovePlayerMoviesTask extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super m.h>, Object> {

    public final TvSeriesFragment fragment;
    public final String query;
    public j.a.u scope;

    @Override
    public final Object f(Object result) {
        i.d.b.b.a.Z(result);

        final MovieDatabase db_p = fragment.movieDatabase;
        if (db_p != null) {
            // movieDao() must return a MovieDao2 at runtime, otherwise the cast below throws
            // ClassCastException.
            final MovieDao dao = db_p.movieDao();
            if (dao != null) {
                ((MovieDao2) dao).deletePersonMovies(query);
                return m.h.a;
            }
        }

        // Null means the database or its DAO was not set and nothing was deleted.
        return null;
    }

    @Override
    public final m.j.d<m.h> c(Object value, m.j.d<?> completion) {
        if (completion == null) {
            m.l.b.d.f("completion");
            throw null;
        }
        // Each start gets a fresh instance with the same fragment and query; only scope is taken
        // from value.
        RemovePlayerMoviesTask coroutine = new RemovePlayerMoviesTask(fragment, query, completion);
        coroutine.scope = (j.a.u) value;
        return (m.j.d<m.h>) (m.j.d) coroutine;
    }

    public RemovePlayerMoviesTask(final TvSeriesFragment fragment, final String query, final m.j.d completion) {
        super(2, completion);
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public final Object b(final Object value, final Object completion) {
        return ((RemovePlayerMoviesTask) (Object) this.c(value, (m.j.d) completion)).f(m.h.a);
    }
}
