package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;

import app.data.DetailItem;
import app.data.TvSeriesDao;

@m.j.j.a.e(c = "com.briririx.allinfun.ui.TvSeriesFragment$removeFromDatabase$2", f = "TvSeriesFragment.kt", l = {}, m = "invokeSuspend")
public final class RemoveTvSeriesCoroutine extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super m.h>, Object> {
    public j.a.u coroutineScope;
    public final TvSeriesFragment this$0;
    public final String $seriesId;

    public RemoveTvSeriesCoroutine(TvSeriesFragment tvSeriesFragment, String str, m.j.d dVar) {
        super(2, dVar);
        this.this$0 = tvSeriesFragment;
        this.$seriesId = str;
    }

    @Override
    public final m.j.d<m.h> c(Object obj, m.j.d<?> dVar) {
        if (dVar == null) {
            m.l.b.d.f("completion");
            throw null;
        }
        // seriesId is copied into the new instance, so every run deletes the same series.
        RemoveTvSeriesCoroutine removeTvSeriesCoroutine = new RemoveTvSeriesCoroutine(this.this$0, this.$seriesId, dVar);
        removeTvSeriesCoroutine.coroutineScope = (j.a.u) obj;
        return (m.j.d<m.h>) (m.j.d) removeTvSeriesCoroutine;
    }

    @Override
    public final Object b(Object obj, Object obj2) {
        return ((RemoveTvSeriesCoroutine) (Object) c(obj, (m.j.d) obj2)).f(m.h.a);
    }

    @Override
    public final Object f(Object obj) {
        i.d.b.b.a.Z(obj);
        TvSeriesDatabase tvSeriesDatabase = this.this$0.tvSeriesDatabase;
        if (tvSeriesDatabase != null) {
            DetailItem seriesDao = tvSeriesDatabase.seriesDao();
            if (seriesDao != null) {
                // seriesId reaches the DAO unchanged, including when it is null.
                String str = this.$seriesId;
                ((TvSeriesDao) seriesDao).deleteTvSeries(str);
                return m.h.a;
            }
        }
        return null;
    }
}
