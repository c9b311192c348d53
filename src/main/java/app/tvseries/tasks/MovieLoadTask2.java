package app.tvseries.tasks;

import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.ui.MovieDetailActivity;

import app.data.MovieDao;
import app.data.MovieDao2;
import app.data.MovieDetail;

/**
 * Coroutine task to load a movie from the local database.
 * @param activity The MovieDetailActivity on which it was launched.
 * @param query The value used to look the movie up in the local database.
 */
@m.j.j.a.e(c = "com.briririx.allinfun.ui.MovieDetailActivity$loadMovieFromDatabase$2", f = "MovieDetailActivity.kt", l = {  }, m = "invokeSuspend")
public final class MovieLoadTask2 extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super MovieDetail>, Object> {

    public final MovieDetailActivity activity;
    public final String query;
    public j.a.u scope;

    @Override
    public final Object f(Object result) {
        i.d.b.b.a.Z(result);
        final MovieDatabase db_p = activity.database;
        if (db_p != null) {
            // movieDao() must return a MovieDao2 at runtime, otherwise the cast below throws
            // ClassCastException.
            final MovieDao dao = db_p.movieDao();
            if (dao != null) {
                return ((MovieDao2) dao).getMovieByOriginalId(query);
            }
        }

        // Null here means the database or its DAO was not set, so callers must handle a null
        // movie.
        return null;
    }

    @Override
    public final m.j.d<m.h> c(Object value, m.j.d<?> completion) {
        if (completion == null) {
            m.l.b.d.f("completion");
            throw null;
        }
        // Each start gets a fresh instance with the same activity and query; only scope is taken
        // from value.
        MovieLoadTask2 coroutine = new MovieLoadTask2(activity, query, completion);
        coroutine.scope = (j.a.u) value;
        return (m.j.d<m.h>) (m.j.d) coroutine;
    }

    public MovieLoadTask2(final MovieDetailActivity activity, final String query, final m.j.d completion) {
        super(2, completion);
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final Object b(final Object value, final Object completion) {
        return ((MovieLoadTask2) (Object) this.c(value, (m.j.d) completion)).f(m.h.a);
    }
}
