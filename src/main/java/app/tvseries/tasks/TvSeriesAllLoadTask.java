package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;

import java.util.List;

import app.data.DetailItem;
import app.data.TvSeriesDao;
import app.data.TvSeriesDetail;

/**
 * Loads every stored TV series; unlike the other tasks it takes no id, so its copies in c carry
 * only the fragment.
 */
@m.j.j.a.e(c = "com.briririx.allinfun.ui.UpcomingTvSeriesFragment$loadAllTvSeries$2", f = "UpcomingTvSeriesFragment.kt", l = {}, m = "invokeSuspend")
public final class TvSeriesAllLoadTask extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super List<? extends TvSeriesDetail>>, Object> {

    public j.a.u scope;
    public final UpcomingTvSeriesFragment fragment;

    public TvSeriesAllLoadTask(UpcomingTvSeriesFragment upcomingTvSeriesFragment, m.j.d completion) {
        super(2, completion);
        this.fragment = upcomingTvSeriesFragment;
    }

    @Override
    public final m.j.d<m.h> c(Object obj, m.j.d<?> completion) {
        TvSeriesAllLoadTask tvSeriesAllLoadTask = new TvSeriesAllLoadTask(this.fragment, completion);
        tvSeriesAllLoadTask.scope = (j.a.u) obj;
        return (m.j.d<m.h>) (m.j.d) tvSeriesAllLoadTask;
    }

    @Override
    public final Object b(Object obj, Object completion) {
        return ((TvSeriesAllLoadTask) (Object) c(obj, (m.j.d) completion)).f(m.h.a);
    }

    @Override
    public final Object f(Object obj) {
        i.d.b.b.a.Z(obj);
        TvSeriesDatabase tvSeriesDatabase = this.fragment.database;
        // Null here means the database or DAO was unset, which callers cannot tell from a null
        // query result.
        if (tvSeriesDatabase == null) {
            return null;
        }
        TvSeriesDao seriesDao = tvSeriesDatabase.seriesDao();
        if (seriesDao == null) {
            return null;
        }
        // Requires the DAO to be a DetailItem.
        return ((DetailItem) seriesDao).getAllTvSeries();
    }
}
