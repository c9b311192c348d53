package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.ui.MoviePersonActivity;

import app.data.CastMember;
import app.data.DetailItem;
import app.data.TvSeriesDao;

/**
 * Looks up one cast member in the TV-series database by the id given at construction.
 */
@m.j.j.a.e(c = "com.briririx.allinfun.ui.MoviePersonActivity$loadTvSeriesPersonFromDatabase$2", f = "MoviePersonActivity.kt", l = {}, m = "invokeSuspend")
public final class TvPersonLoadTask extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super CastMember>, Object> {

    public j.a.u scope;
    public final String originalId;
    public final MoviePersonActivity activity;

    public TvPersonLoadTask(MoviePersonActivity moviePersonActivity, String str, m.j.d completion) {
        super(2, completion);
        this.activity = moviePersonActivity;
        this.originalId = str;
    }

    @Override
    public final m.j.d<m.h> c(Object obj, m.j.d<?> completion) {
        TvPersonLoadTask tvPersonLoadTask = new TvPersonLoadTask(this.activity, this.originalId, completion);
        tvPersonLoadTask.scope = (j.a.u) obj;
        return (m.j.d<m.h>) (m.j.d) tvPersonLoadTask;
    }

    @Override
    public final Object b(Object obj, Object completion) {
        return ((TvPersonLoadTask) (Object) c(obj, (m.j.d) completion)).f(m.h.a);
    }

    @Override
    public final Object f(Object obj) {
        i.d.b.b.a.Z(obj);
        TvSeriesDatabase tvSeriesDatabase = this.activity.tvSeriesDatabase;
        // Null here means the database or DAO was unset, so a null result does not by itself show
        // that no person matches.
        if (tvSeriesDatabase == null) {
            return null;
        }
        TvSeriesDao seriesDao = tvSeriesDatabase.seriesDao();
        if (seriesDao == null) {
            return null;
        }
        // The DAO must also be a DetailItem; otherwise this cast throws ClassCastException.
        return ((DetailItem) seriesDao).getPeopleByOriginalId(this.originalId);
    }
}
