package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;

import app.data.CastMember;
import app.data.DetailItem;
import app.data.TvSeriesDao;

import java.util.List;

@m.j.j.a.e(c = "com.briririx.allinfun.ui.UpcomingTvSeriesFragment$loadAllTvSeriesPeople$2", f = "UpcomingTvSeriesFragment.kt", l = {}, m = "invokeSuspend")
public final class LoadAllPeopleCoroutine extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super List<? extends CastMember>>, Object> {
    public j.a.u coroutineScope;
    public final UpcomingTvSeriesFragment owner;

    public LoadAllPeopleCoroutine(UpcomingTvSeriesFragment upcomingTvSeriesFragment, m.j.d dVar) {
        super(2, dVar);
        this.owner = upcomingTvSeriesFragment;
    }

    @Override
    public final m.j.d<m.h> c(Object obj, m.j.d<?> dVar) {
        if (dVar == null) {
            m.l.b.d.f("completion");
            throw null;
        }
        // Each start builds a new instance holding the same owner, so the continuation and scope
        // of one run are not shared with another.
        LoadAllPeopleCoroutine loadAllPeopleCoroutine = new LoadAllPeopleCoroutine(this.owner, dVar);
        loadAllPeopleCoroutine.coroutineScope = (j.a.u) obj;
        return (m.j.d<m.h>) (m.j.d) loadAllPeopleCoroutine;
    }

    @Override
    public final Object b(Object obj, Object obj2) {
        return ((LoadAllPeopleCoroutine) (Object) c(obj, (m.j.d) obj2)).f(m.h.a);
    }

    @Override
    public final Object f(Object obj) {
        i.d.b.b.a.Z(obj);
        TvSeriesDatabase database = this.owner.database;
        if (database != null) {
            DetailItem seriesDao = database.seriesDao();
            if (seriesDao != null) {
                // This cast requires seriesDao() to return a TvSeriesDao. Any other DetailItem
                // throws ClassCastException.
                return ((TvSeriesDao) seriesDao).getAllPeople();
            }
        }
        return null;
    }
}
