package app.tvseries.tasks;

import com.briririx.allinfun.databases.MovieDatabase;

import app.data.MovieDao;
import app.data.MovieDao2;
import app.data.MovieDetail;

/**
 * Fetches one MovieDetail by original id from the fragment's movie database.
 */
@m.j.j.a.e(c = "com.briririx.allinfun.ui.SearchByMovieFragment$loadMovieFromDatabase$2", f = "SearchByMovieFragment.kt", l = {}, m = "invokeSuspend")
public final class MovieLoadTask extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super MovieDetail>, Object> {

    public j.a.u scope;
    public final String originalId;
    public final SearchByMovieFragment fragment;

    public MovieLoadTask(SearchByMovieFragment searchByMovieFragment, String str, m.j.d completion) {
        super(2, completion);
        this.fragment = searchByMovieFragment;
        this.originalId = str;
    }

    @Override
    public final m.j.d<m.h> c(Object obj, m.j.d<?> completion) {
        MovieLoadTask movieLoadTask = new MovieLoadTask(this.fragment, this.originalId, completion);
        movieLoadTask.scope = (j.a.u) obj;
        return (m.j.d<m.h>) (m.j.d) movieLoadTask;
    }

    @Override
    public final Object b(Object obj, Object completion) {
        return ((MovieLoadTask) (Object) c(obj, (m.j.d) completion)).f(m.h.a);
    }

    @Override
    public final Object f(Object obj) {
        i.d.b.b.a.Z(obj);
        MovieDatabase movieDatabase = this.fragment.movieDatabase;
        // Null is returned both when storage is unset and whenever the query itself yields null;
        // callers cannot tell these apart.
        if (movieDatabase == null) {
            return null;
        }
        MovieDao movieDao = movieDatabase.movieDao();
        if (movieDao == null) {
            return null;
        }
        // The DAO must also be a MovieDao2, or this cast throws.
        return ((MovieDao2) movieDao).getMovieByOriginalId(this.originalId);
    }
}
