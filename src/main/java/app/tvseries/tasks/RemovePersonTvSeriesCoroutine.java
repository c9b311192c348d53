package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.ui.MoviePersonActivity;

import app.data.DetailItem;
import app.data.TvSeriesDao;

@m.j.j.a.e(c = "com.briririx.allinfun.ui.MoviePersonActivity$removePersonTvSeriesFromDatabase$2", f = "MoviePersonActivity.kt", l = {}, m = "invokeSuspend")
public final class RemovePersonTvSeriesCoroutine extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super m.h>, Object> {
    public j.a.u coroutineScope;
    public final MoviePersonActivity this$0;
    public final String $personId;

    public RemovePersonTvSeriesCoroutine(MoviePersonActivity moviePersonActivity, String str, m.j.d dVar) {
        super(2, dVar);
        this.this$0 = moviePersonActivity;
        this.$personId = str;
    }

    @Override
    public final m.j.d<m.h> c(Object obj, m.j.d<?> dVar) {
        if (dVar == null) {
            m.l.b.d.f("completion");
            throw null;
        }
        // personId is copied into the new instance, so every run deletes for the id given at
        // construction.
        RemovePersonTvSeriesCoroutine removePersonTvSeriesCoroutine = new RemovePersonTvSeriesCoroutine(this.this$0, this.$personId, dVar);
        removePersonTvSeriesCoroutine.coroutineScope = (j.a.u) obj;
        return (m.j.d<m.h>) (m.j.d) removePersonTvSeriesCoroutine;
    }

    @Override
    public final Object b(Object obj, Object obj2) {
        return ((RemovePersonTvSeriesCoroutine) (Object) c(obj, (m.j.d) obj2)).f(m.h.a);
    }

    @Override
    public final Object f(Object obj) {
        i.d.b.b.a.Z(obj);
        TvSeriesDatabase database = this.this$0.tvSeriesDatabase;
        if (database != null) {
            DetailItem seriesDao = database.seriesDao();
            if (seriesDao != null) {
                // personId is passed to the DAO unchanged, including when it is null.
                String str = this.$personId;
                ((TvSeriesDao) seriesDao).deletePersonTvSeries(str);
                return m.h.a;
            }
        }
        return null;
    }
}
