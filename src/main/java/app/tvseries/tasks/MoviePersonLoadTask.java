/*
 * Fetches a single entry for originalId from the fragment's movie database, with the result typed
 * as CrewMember. c makes a new task bound to a scope and completion, b calls c and then runs f on
 * that new task, and f performs the one lookup. f returns null when the database or its DAO is
 * unset.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.MovieDatabase;

import app.data.CrewMember;
import app.data.MovieDao;
import app.data.MovieDao2;

@m.j.j.a.e(c = "com.briririx.allinfun.ui.SearchByMoviePersonFragment$loadMoviePersonFromDatabase$2", f = "SearchByMoviePersonFragment.kt", l = {}, m = "invokeSuspend")
public final class MoviePersonLoadTask extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super CrewMember>, Object> {

    public j.a.u scope;
    public final String originalId;
    // Read in f at run time for its movieDatabase, so the database must be set before the task
    // runs.
    public final SearchByMoviePersonFragment fragment;

    public MoviePersonLoadTask(SearchByMoviePersonFragment searchByMoviePersonFragment, String str, m.j.d completion) {
        super(2, completion);
        this.fragment = searchByMoviePersonFragment;
        this.originalId = str;
    }

    @Override
    public final m.j.d<m.h> c(Object obj, m.j.d<?> completion) {
        MoviePersonLoadTask moviePersonLoadTask = new MoviePersonLoadTask(this.fragment, this.originalId, completion);
        // The scope is stored on the new copy only.
        moviePersonLoadTask.scope = (j.a.u) obj;
        return (m.j.d<m.h>) (m.j.d) moviePersonLoadTask;
    }

    @Override
    public final Object b(Object obj, Object completion) {
        // Because b works on a fresh copy from c, one MoviePersonLoadTask can be invoked more than
        // once, each time with its own completion.
        return ((MoviePersonLoadTask) (Object) c(obj, (m.j.d) completion)).f(m.h.a);
    }

    @Override
    public final Object f(Object obj) {
        i.d.b.b.a.Z(obj);
        MovieDatabase movieDatabase = this.fragment.movieDatabase;
        if (movieDatabase == null) {
            return null;
        }
        MovieDao movieDao = movieDatabase.movieDao();
        if (movieDao == null) {
            return null;
        }
        // The cast to MovieDao2 throws ClassCastException for any other DAO class; the lookup
        // result is returned unchanged.
        return ((MovieDao2) movieDao).getMoviePeopleByOriginalId(this.originalId);
    }
}
