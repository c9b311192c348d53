package app.tvseries.tasks;

import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.ui.MovieDetailActivity;

import app.data.MovieDao;
import app.data.MovieDao2;

@m.j.j.a.e(c = "com.briririx.allinfun.ui.MovieDetailActivity$addToDatabase$2", f = "MovieDetailActivity.kt", l = {}, m = "invokeSuspend")
public final class MovieDetailSaveTask extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super m.h>, Object> {

    public j.a.u scope;
    public final MovieDetailActivity activity;

    public MovieDetailSaveTask(MovieDetailActivity movieDetailActivity, m.j.d completion) {
        super(2, completion);
        this.activity = movieDetailActivity;
    }

    @Override
    public final m.j.d<m.h> c(Object obj, m.j.d<?> completion) {
        // Each call builds a new task bound to the same activity and hands it the scope; this
        // instance stays unchanged.
        MovieDetailSaveTask movieDetailSaveTask = new MovieDetailSaveTask(this.activity, completion);
        movieDetailSaveTask.scope = (j.a.u) obj;
        return (m.j.d<m.h>) (m.j.d) movieDetailSaveTask;
    }

    @Override
    public final Object b(Object obj, Object completion) {
        return ((MovieDetailSaveTask) (Object) c(obj, (m.j.d) completion)).f(m.h.a);
    }

    @Override
    public final Object f(Object obj) {
        i.d.b.b.a.Z(obj);
        MovieDatabase movieDatabase = this.activity.database;
        // An unset database or DAO ends the task with null instead of m.h.a, and nothing is
        // written.
        if (movieDatabase == null) {
            return null;
        }
        MovieDao movieDao = movieDatabase.movieDao();
        if (movieDao == null) {
            return null;
        }
        ((MovieDao2) movieDao).insertMovie(this.activity.movieEntry);
        // movieEntry is read when f runs, so the saved entry is the activity's current one, not
        // one fixed at construction.
        return m.h.a;
    }
}
