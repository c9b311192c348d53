package app.tvseries.tasks;

import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.ui.MoviePersonActivity;

import app.data.MovieDao;
import app.data.MovieDao2;

/**
 * Deletes a person's movie-database entry by id; the TV-database entry is removed separately by
 * TvPersonRemoveTask.
 */
@m.j.j.a.e(c = "com.briririx.allinfun.ui.MoviePersonActivity$removePersonFromDatabase$2", f = "MoviePersonActivity.kt", l = {}, m = "invokeSuspend")
public final class MoviePersonRemoveTask extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super m.h>, Object> {

    public j.a.u scope;
    public final String originalId;
    public final MoviePersonActivity activity;

    public MoviePersonRemoveTask(MoviePersonActivity moviePersonActivity, String str, m.j.d completion) {
        super(2, completion);
        this.activity = moviePersonActivity;
        this.originalId = str;
    }

    @Override
    public final m.j.d<m.h> c(Object obj, m.j.d<?> completion) {
        MoviePersonRemoveTask moviePersonRemoveTask = new MoviePersonRemoveTask(this.activity, this.originalId, completion);
        moviePersonRemoveTask.scope = (j.a.u) obj;
        return (m.j.d<m.h>) (m.j.d) moviePersonRemoveTask;
    }

    @Override
    public final Object b(Object obj, Object completion) {
        return ((MoviePersonRemoveTask) (Object) c(obj, (m.j.d) completion)).f(m.h.a);
    }

    @Override
    public final Object f(Object obj) {
        i.d.b.b.a.Z(obj);
        MovieDatabase movieDatabase = this.activity.movieDatabase;
        // With no database or DAO the task returns null and deletes nothing, so null marks a
        // skipped delete and m.h.a a completed one.
        if (movieDatabase == null) {
            return null;
        }
        MovieDao movieDao = movieDatabase.movieDao();
        if (movieDao == null) {
            return null;
        }
        ((MovieDao2) movieDao).deleteMoviePeople(this.originalId);
        return m.h.a;
    }
}
