package app.tvseries.tasks;

import app.data.MovieDao;
import com.briririx.allinfun.databases.MovieDatabase;

/**
 * Coroutine body that deletes one movie by id through the movies fragment's database.
 */
@m.j.j.a.e(c = "com.briririx.allinfun.ui.MoviesFragment$removeFromDatabase$2", f = "MoviesFragment.kt", l = {}, m = "invokeSuspend")
public final class MoviesRemoveCoroutine extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super m.h>, Object> {
    public j.a.u scope;
    public final MoviesFragment fragment;
    public final String movieId;

    // Creates a new instance per launch, copying the fragment and id, and records the scope.
    @Override
    public final m.j.d<m.h> c(Object obj, m.j.d<?> dVar) {
        if (dVar != null) {
            MoviesRemoveCoroutine coroutine = new MoviesRemoveCoroutine(fragment, movieId, dVar);
            coroutine.scope = (j.a.u) obj;
            return (m.j.d<m.h>) (m.j.d) coroutine;
        }
        // A null completion is rejected without creating an instance.
        m.l.b.d.f("completion");
        throw null;
    }

    @Override
    public final Object b(Object obj, Object obj2) {
        return ((MoviesRemoveCoroutine) (Object) c(obj, (m.j.d) obj2)).f(m.h.a);
    }


    // Deletes the row for movieId. Returns null when the fragment's database or DAO is null, in
    // which case nothing is removed.
    @Override
    public final Object f(Object obj) {
        i.d.b.b.a.Z(obj);
        MoviesFragment fragment = this.fragment;
        MovieDatabase movieDatabase = fragment.movieDatabase;
        if (movieDatabase != null) {
            MovieDao movieDao = movieDatabase.movieDao();
            if (movieDao != null) {
                String movieId = this.movieId;
                movieDao.deleteMovie(movieId);
                return m.h.a;
            }
        }
        return null;
    }

    public MoviesRemoveCoroutine(MoviesFragment fragment, String str, m.j.d dVar) {
        super(2, dVar);
        this.fragment = fragment;
        this.movieId = str;
    }
}
