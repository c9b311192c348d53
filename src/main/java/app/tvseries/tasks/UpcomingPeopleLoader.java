package app.tvseries.tasks;

import com.briririx.allinfun.databases.MovieDatabase;

import app.data.CrewMember;
import app.data.MovieDao;
import app.data.MovieDaoImpl;

import java.util.List;

@m.j.j.a.e(c = "com.briririx.allinfun.ui.UpcomingMoviesFragment$loadAllMoviePeople$2", f = "UpcomingMoviesFragment.kt", l = {}, m = "invokeSuspend")
public final class UpcomingPeopleLoader extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super List<? extends CrewMember>>, Object> {
    public j.a.u scope;
    public final UpcomingMoviesFragment fragment;

    @Override
    public final m.j.d<m.h> c(Object value, m.j.d<?> completion) {
        // Each run gets a new loader bound to the same fragment, and the value passed in becomes
        // its scope. A null completion never yields a loader.
        if (completion != null) {
            UpcomingPeopleLoader loader = new UpcomingPeopleLoader(this.fragment, completion);
            loader.scope = (j.a.u) value;
            return (m.j.d) loader;
        }
        m.l.b.d.f("completion");
        throw null;
    }

    @Override
    public final Object b(Object value, Object completion) {
        // Builds a new loader through c and runs its body at once with m.h.a.
        return ((UpcomingPeopleLoader) (Object) c(value, (m.j.d) completion)).f(m.h.a);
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
                return ((MovieDaoImpl) movieDao).getAllMoviePeople();
            }
        }
        return null;
    }

    public UpcomingPeopleLoader(UpcomingMoviesFragment upcomingMoviesFragment, m.j.d completion) {
        super(2, completion);
        this.fragment = upcomingMoviesFragment;
    }
}
