package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.ui.MoviePersonActivity;

import app.data.DetailItem;
import app.data.TvSeriesDao;

/**
 * Deletes a person's TV-database entry by id; the movie-database entry is removed by
 * MoviePersonRemoveTask.
 */
@m.j.j.a.e(c = "com.briririx.allinfun.ui.MoviePersonActivity$removePersonFromTvDatabase$2", f = "MoviePersonActivity.kt", l = {}, m = "invokeSuspend")
public final class TvPersonRemoveTask extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super m.h>, Object> {

    public j.a.u scope;
    public final String originalId;
    public final MoviePersonActivity activity;

    public TvPersonRemoveTask(MoviePersonActivity moviePersonActivity, String str, m.j.d completion) {
        super(2, completion);
        this.activity = moviePersonActivity;
        this.originalId = str;
    }

    @Override
    public final m.j.d<m.h> c(Object obj, m.j.d<?> completion) {
        TvPersonRemoveTask tvPersonRemoveTask = new TvPersonRemoveTask(this.activity, this.originalId, completion);
        tvPersonRemoveTask.scope = (j.a.u) obj;
        return (m.j.d<m.h>) (m.j.d) tvPersonRemoveTask;
    }

    @Override
    public final Object b(Object obj, Object completion) {
        return ((TvPersonRemoveTask) (Object) c(obj, (m.j.d) completion)).f(m.h.a);
    }

    @Override
    public final Object f(Object obj) {
        i.d.b.b.a.Z(obj);
        TvSeriesDatabase tvSeriesDatabase = this.activity.tvSeriesDatabase;
        // No database or DAO means nothing is deleted and the task returns null; m.h.a is returned
        // only after deletePeople returns.
        if (tvSeriesDatabase == null) {
            return null;
        }
        TvSeriesDao seriesDao = tvSeriesDatabase.seriesDao();
        if (seriesDao == null) {
            return null;
        }
        ((DetailItem) seriesDao).deletePeople(this.originalId);
        return m.h.a;
    }
}
