package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.ui.TvSeriesDetailActivity;

import app.data.DetailItem;
import app.data.TvSeriesDao;
import app.data.TvSeriesDetail;

@m.j.j.a.e(c = "com.briririx.allinfun.ui.TvSeriesDetailActivity$loadTvSeriesFromDatabase$2", f = "TvSeriesDetailActivity.kt", l = {}, m = "invokeSuspend")
public final class TvSeriesDatabaseLoader extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super TvSeriesDetail>, Object> {
    public j.a.u scope;
    public final TvSeriesDetailActivity activity;
    public final String key;

    @Override
    public final m.j.d<m.h> c(Object value, m.j.d<?> completion) {
        // The copy keeps the same activity and key, so it looks up the same series. The value
        // passed in becomes its scope. A null completion never yields a loader.
        if (completion != null) {
            TvSeriesDatabaseLoader loader = new TvSeriesDatabaseLoader(this.activity, this.key, completion);
            loader.scope = (j.a.u) value;
            return (m.j.d) loader;
        }
        m.l.b.d.f("completion");
        throw null;
    }

    @Override
    public final Object b(Object value, Object completion) {
        // Builds a new loader through c and runs its body at once with m.h.a.
        return ((TvSeriesDatabaseLoader) (Object) c(value, (m.j.d) completion)).f(m.h.a);
    }

    @Override
    public final Object f(Object result) {
        i.d.b.b.a.Z(result);
        TvSeriesDatabase tvSeriesDatabase = activity.database;
        // Yields null when the activity has no database or DAO.
        if (tvSeriesDatabase != null) {
            DetailItem seriesDao = tvSeriesDatabase.seriesDao();
            if (seriesDao != null) {
                // seriesDao() is typed as DetailItem, so this cast fails with ClassCastException
                // for any other implementation.
                return ((TvSeriesDao) seriesDao).getTvSeriesByOriginalId(this.key);
            }
        }
        return null;
    }

    public TvSeriesDatabaseLoader(TvSeriesDetailActivity tvSeriesDetailActivity, String str, m.j.d completion) {
        super(2, completion);
        this.activity = tvSeriesDetailActivity;
        this.key = str;
    }
}
