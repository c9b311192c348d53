package app.tvseries.tasks;

import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.ui.MoviePersonActivity;

import app.data.MovieDao;
import app.data.MovieDao2;

/**
 * Deletes the movies stored for a person id; the person's own entry is removed by
 * MoviePersonRemoveTask.
 */
@m.j.j.a.e(c = "com.briririx.allinfun.ui.MoviePersonActivity$removePersonMoviesFromDatabase$2", f = "MoviePersonActivity.kt", l = {}, m = "invokeSuspend")
public final class MoviePersonMoviesRemoveTask extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super m.h>, Object> {

    public j.a.u scope;
    public final String originalId;
    public final MoviePersonActivity activity;

    public MoviePersonMoviesRemoveTask(MoviePersonActivity moviePersonActivity, String str, m.j.d completion) {
        super(2, completion);
        this.activity = moviePersonActivity;
        this.originalId = str;
    }

    @Override
    public final m.j.d<m.h> c(Object obj, m.j.d<?> completion) {
        // The copy keeps the same activity and id, so a rerun with a new scope deletes the same
        // person's movies.
        MoviePersonMoviesRemoveTask moviePersonMoviesRemoveTask = new MoviePersonMoviesRemoveTask(this.activity, this.originalId, completion);
        moviePersonMoviesRemoveTask.scope = (j.a.u) obj;
        return (m.j.d<m.h>) (m.j.d) moviePersonMoviesRemoveTask;
    }

    @Override
    public final Object b(Object obj, Object completion) {
        return ((MoviePersonMoviesRemoveTask) (Object) c(obj, (m.j.d) completion)).f(m.h.a);
    }

    @Override
    public final Object f(Object obj) {
        i.d.b.b.a.Z(obj);
        MovieDatabase movieDatabase = this.activity.movieDatabase;
        // With no database or DAO nothing is deleted and the task returns null, so only m.h.a
        // confirms deletePersonMovies was called.
        if (movieDatabase == null) {
            return null;
        }
        MovieDao movieDao = movieDatabase.movieDao();
        if (movieDao == null) {
            return null;
        }
        ((MovieDao2) movieDao).deletePersonMovies(this.originalId);
        return m.h.a;
    }
}
