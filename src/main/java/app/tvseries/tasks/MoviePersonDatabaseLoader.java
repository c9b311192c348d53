package app.tvseries.tasks;

import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.ui.MoviePersonActivity;

import app.data.CrewMember;
import app.data.MovieDao;
import app.data.MovieDaoImpl;

@m.j.j.a.e(c = "com.briririx.allinfun.ui.MoviePersonActivity$loadMoviePersonFromDatabase$2", f = "MoviePersonActivity.kt", l = {}, m = "invokeSuspend")
public final class MoviePersonDatabaseLoader extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super CrewMember>, Object> {
    public j.a.u scope;
    public final MoviePersonActivity activity;
    public final String key;

    @Override
    public final m.j.d<m.h> c(Object value, m.j.d<?> completion) {
        // The copy keeps the same activity and key, so it looks up the same person. The value
        // passed in becomes its scope. A null completion never yields a loader.
        if (completion != null) {
            MoviePersonDatabaseLoader loader = new MoviePersonDatabaseLoader(this.activity, this.key, completion);
            loader.scope = (j.a.u) value;
            return (m.j.d) loader;
        }
        m.l.b.d.f("completion");
        throw null;
    }

    @Override
    public final Object b(Object value, Object completion) {
        // Builds a new loader through c and runs its body at once with m.h.a.
        return ((MoviePersonDatabaseLoader) (Object) c(value, (m.j.d) completion)).f(m.h.a);
    }

    @Override
    public final Object f(Object result) {
        i.d.b.b.a.Z(result);
        MovieDatabase movieDatabase = activity.movieDatabase;
        // Reads movieDatabase, not database. Yields null when that field or its DAO is missing.
        if (movieDatabase != null) {
            MovieDao movieDao = movieDatabase.movieDao();
            if (movieDao != null) {
                return ((MovieDaoImpl) movieDao).getMoviePeopleByOriginalId(this.key);
            }
        }
        return null;
    }

    public MoviePersonDatabaseLoader(MoviePersonActivity moviePersonActivity, String str, m.j.d completion) {
        super(2, completion);
        this.activity = moviePersonActivity;
        this.key = str;
    }
}
