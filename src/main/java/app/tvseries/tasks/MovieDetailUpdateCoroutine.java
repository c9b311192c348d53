package app.tvseries.tasks;

import app.data.MovieDao;
import app.data.MovieDao2;
import app.data.MovieDetail;
import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.ui.MovieDetailActivity;

/**
 * Coroutine body that writes the watched and favorite flags of activity.movieEntry back to the
 * database.
 */
@m.j.j.a.e(c = "com.briririx.allinfun.ui.MovieDetailActivity$updateMovieInDatabase$2", f = "MovieDetailActivity.kt", l = {}, m = "invokeSuspend")
public final class MovieDetailUpdateCoroutine extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super m.h>, Object> {
    public j.a.u scope;
    public final MovieDetailActivity activity;

    @Override
    public final m.j.d<m.h> c(Object obj, m.j.d<?> dVar) {
        if (dVar != null) {
            MovieDetailUpdateCoroutine coroutine = new MovieDetailUpdateCoroutine(activity, dVar);
            coroutine.scope = (j.a.u) obj;
            return (m.j.d<m.h>) (m.j.d) coroutine;
        }
        m.l.b.d.f("completion");
        throw null;
    }

    @Override
    public final Object b(Object obj, Object obj2) {
        return ((MovieDetailUpdateCoroutine) (Object) c(obj, (m.j.d) obj2)).f(m.h.a);
    }


    // Returns null without touching the database when the database or DAO is missing. A null
    // movieEntry does not stop the update: all three parameters are then bound as NULL.
    @Override
    public final Object f(Object obj) {
        Object obj2 = null;
        i.d.b.b.a.Z(obj);
        MovieDatabase database = activity.database;
        if (database != null) {
            MovieDao movieDao = database.movieDao();
            if (movieDao != null) {
                MovieDetail movieDetail = activity.movieEntry;
                String str = movieDetail != null ? movieDetail.originalId : null;
                Boolean watched = movieDetail != null ? movieDetail.isWatched : null;
                MovieDetail movieDetail2 = activity.movieEntry;
                Boolean favorite = movieDetail2 != null ? movieDetail2.isFavorite : null;
                // The cast requires movieDao() to return a MovieDao2. Any other implementation
                // throws ClassCastException.
                MovieDao2 dao = (MovieDao2) movieDao;
                l.v.a.f.f statement = dao.updateStatement.a();
                dao.db.c();
                try {
                    // Booleans are stored as 1 or 0, and null stays NULL. Example: watched true,
                    // favorite false and id "x" bind 1, 0, "x" to parameters 1, 2, 3.
                    Integer watchedValue;
                    if (watched == null) {
                        watchedValue = null;
                    } else {
                        watchedValue = watched.booleanValue() ? 1 : 0;
                    }
                    if (watchedValue == null) {
                        statement.e.bindNull(1);
                    } else {
                        statement.e.bindLong(1, watchedValue.intValue());
                    }
                    Integer favoriteValue = null;
                    if (favorite != null) {
                        favoriteValue = favorite.booleanValue() ? 1 : 0;
                    }
                    if (favoriteValue == null) {
                        statement.e.bindNull(2);
                    } else {
                        statement.e.bindLong(2, favoriteValue.intValue());
                    }
                    // Parameter 3 is the row's originalId. The statement's parameter order must
                    // stay watched, favorite, id.
                    if (str == null) {
                        statement.e.bindNull(3);
                    } else {
                        statement.e.bindString(3, str);
                    }
                    statement.a();
                    dao.db.m();
                } catch (Throwable e) {
                    dao.db.g();
                    dao.updateStatement.c(statement);
                    throw e;
                }
                dao.db.g();
                // hand the prepared statement back for reuse
                l.t.j_2 updateStatement = dao.updateStatement;
                if (statement == updateStatement.c) {
                    updateStatement.a.set(false);
                }
                obj2 = m.h.a;
            }
        }
        return obj2;
    }

    public MovieDetailUpdateCoroutine(MovieDetailActivity activity, m.j.d dVar) {
        super(2, dVar);
        this.activity = activity;
    }
}
