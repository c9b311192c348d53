package app.tvseries.tasks;

import app.data.MovieDao;
import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.ui.MovieDetailActivity;

/**
 * Coroutine body that deletes one movie by id through the activity's database.
 */
@m.j.j.a.e(c = "com.briririx.allinfun.ui.MovieDetailActivity$removeFromDatabase$2", f = "MovieDetailActivity.kt", l = {}, m = "invokeSuspend")
public final class MovieDetailRemoveCoroutine extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super m.h>, Object> {
    public j.a.u scope;
    public final MovieDetailActivity activity;
    public final String movieId;

    // Builds a fresh instance for each launch, carrying the same activity and id, and stores the
    // given scope on it.
    @Override
    public final m.j.d<m.h> c(Object obj, m.j.d<?> dVar) {
        if (dVar != null) {
            MovieDetailRemoveCoroutine coroutine = new MovieDetailRemoveCoroutine(activity, movieId, dVar);
            coroutine.scope = (j.a.u) obj;
            return (m.j.d<m.h>) (m.j.d) coroutine;
        }
        // A null completion is rejected. No instance is created.
        m.l.b.d.f("completion");
        throw null;
    }

    @Override
    public final Object b(Object obj, Object obj2) {
        return ((MovieDetailRemoveCoroutine) (Object) c(obj, (m.j.d) obj2)).f(m.h.a);
    }


    // Deletes the row for movieId. Returns null instead of m.h.a when the database or its DAO is
    // absent, so nothing is deleted in that case.
    @Override
    public final Object f(Object obj) {
        i.d.b.b.a.Z(obj);
        MovieDatabase database = activity.database;
        if (database != null) {
            MovieDao movieDao = database.movieDao();
            if (movieDao != null) {
                String movieId = this.movieId;
                movieDao.deleteMovie(movieId);
                return m.h.a;
            }
        }
        return null;
    }

    public MovieDetailRemoveCoroutine(MovieDetailActivity activity, String str, m.j.d dVar) {
        super(2, dVar);
        this.activity = activity;
        this.movieId = str;
    }
}
