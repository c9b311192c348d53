package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.ui.TvSeriesDetailActivity;

import app.data.DetailItem;
import app.data.TvSeriesDao;

@m.j.j.a.e(c = "com.briririx.allinfun.ui.TvSeriesDetailActivity$removeTvSeriesDetailedEpisodesFromDatabase$2", f = "TvSeriesDetailActivity.kt", l = {}, m = "invokeSuspend")
public final class TvSeriesEpisodeRemover extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super m.h>, Object> {
    public j.a.u scope;
    public final TvSeriesDetailActivity activity;
    public final String key;

    @Override
    public final m.j.d<m.h> c(Object value, m.j.d<?> completion) {
        // The copy keeps the same activity and key, so it deletes the same episodes. The value
        // passed in becomes its scope. A null completion never yields a remover.
        if (completion != null) {
            TvSeriesEpisodeRemover remover = new TvSeriesEpisodeRemover(this.activity, this.key, completion);
            remover.scope = (j.a.u) value;
            return (m.j.d) remover;
        }
        m.l.b.d.f("completion");
        throw null;
    }

    @Override
    public final Object b(Object value, Object completion) {
        // Builds a new remover through c and runs its body at once with m.h.a.
        return ((TvSeriesEpisodeRemover) (Object) c(value, (m.j.d) completion)).f(m.h.a);
    }

    @Override
    public final Object f(Object result) {
        i.d.b.b.a.Z(result);
        TvSeriesDatabase tvSeriesDatabase = activity.database;
        // m.h.a is returned only after deleteEpisodeDetailed ran. A null result means nothing was
        // deleted because the database or DAO was missing.
        if (tvSeriesDatabase != null) {
            DetailItem seriesDao = tvSeriesDatabase.seriesDao();
            if (seriesDao != null) {
                // The cast fails with ClassCastException if the DAO is not a TvSeriesDao.
                TvSeriesDao tvSeriesDetailDao = (TvSeriesDao) seriesDao;
                tvSeriesDetailDao.deleteEpisodeDetailed(this.key);
                return m.h.a;
            }
        }
        return null;
    }

    public TvSeriesEpisodeRemover(TvSeriesDetailActivity tvSeriesDetailActivity, String str, m.j.d completion) {
        super(2, completion);
        this.activity = tvSeriesDetailActivity;
        this.key = str;
    }
}
