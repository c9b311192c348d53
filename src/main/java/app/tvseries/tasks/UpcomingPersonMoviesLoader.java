package app.tvseries.tasks;

import com.briririx.allinfun.databases.MovieDatabase;

import app.data.MovieDao;
import app.data.MovieDaoImpl;
import app.data.PersonCredit;

import java.util.List;

@m.j.j.a.e(c = "com.briririx.allinfun.ui.UpcomingMoviesFragment$loadAllPersonMovies$2", f = "UpcomingMoviesFragment.kt", l = {}, m = "invokeSuspend")
public final class UpcomingPersonMoviesLoader extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super List<? extends PersonCredit>>, Object> {
    public j.a.u scope;
    public final UpcomingMoviesFragment fragment;
    public final String key;

    @Override
    public final m.j.d<m.h> c(Object value, m.j.d<?> completion) {
        // The copy keeps the same fragment and key, so it queries the same person. The value
        // passed in becomes its scope. A null completion never yields a loader.
        if (completion != null) {
            UpcomingPersonMoviesLoader loader = new UpcomingPersonMoviesLoader(this.fragment, this.key, completion);
            loader.scope = (j.a.u) value;
            return (m.j.d) loader;
        }
        m.l.b.d.f("completion");
        throw null;
    }

    @Override
    public final Object b(Object value, Object completion) {
        // Builds a new loader through c and runs its body at once with m.h.a.
        return ((UpcomingPersonMoviesLoader) (Object) c(value, (m.j.d) completion)).f(m.h.a);
    }

    @Override
    public final Object f(Object result) {
        i.d.b.b.a.Z(result);
        MovieDatabase movieDatabase = fragment.database;
        // Yields null when the fragment has no database or DAO. Callers must handle null apart
        // from an empty list.
        if (movieDatabase != null) {
            MovieDao movieDao = movieDatabase.movieDao();
            if (movieDao != null) {
                return ((MovieDaoImpl) movieDao).getPersonMovies(this.key);
            }
        }
        return null;
    }

    public UpcomingPersonMoviesLoader(UpcomingMoviesFragment upcomingMoviesFragment, String str, m.j.d completion) {
        super(2, completion);
        this.fragment = upcomingMoviesFragment;
        this.key = str;
    }
}
