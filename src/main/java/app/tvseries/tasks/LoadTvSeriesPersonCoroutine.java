/*
 * Looks up one cast member by its original id in the TV-series database held by a search fragment.
 * c builds a fresh instance carrying the same fragment and id and stores obj as its scope. b runs
 * c and then f on the new instance, and f performs the lookup. f returns the DAO's result, or null
 * when the fragment has no database or no DAO is returned.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;

import app.data.CastMember;
import app.data.DetailItem;
import app.data.TvSeriesDao;

@m.j.j.a.e(c = "com.briririx.allinfun.ui.SearchByMoviePersonFragment$loadTvSeriesPersonFromDatabase$2", f = "SearchByMoviePersonFragment.kt", l = {}, m = "invokeSuspend")
public final class LoadTvSeriesPersonCoroutine extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super CastMember>, Object> {
    public j.a.u coroutineScope;
    public final SearchByMoviePersonFragment this$0;
    // This id is passed unchanged to getPeopleByOriginalId. c copies it, so every fresh instance
    // queries the same person.
    public final String $originalId;

    public LoadTvSeriesPersonCoroutine(SearchByMoviePersonFragment searchByMoviePersonFragment, String str, m.j.d dVar) {
        super(2, dVar);
        this.this$0 = searchByMoviePersonFragment;
        this.$originalId = str;
    }

    @Override
    public final m.j.d<m.h> c(Object obj, m.j.d<?> dVar) {
        if (dVar == null) {
            m.l.b.d.f("completion");
            throw null;
        }
        LoadTvSeriesPersonCoroutine loadTvSeriesPersonCoroutine = new LoadTvSeriesPersonCoroutine(this.this$0, this.$originalId, dVar);
        loadTvSeriesPersonCoroutine.coroutineScope = (j.a.u) obj;
        return (m.j.d<m.h>) (m.j.d) loadTvSeriesPersonCoroutine;
    }

    @Override
    public final Object b(Object obj, Object obj2) {
        return ((LoadTvSeriesPersonCoroutine) (Object) c(obj, (m.j.d) obj2)).f(m.h.a);
    }

    @Override
    public final Object f(Object obj) {
        i.d.b.b.a.Z(obj);
        TvSeriesDatabase tvSeriesDatabase = this.this$0.tvSeriesDatabase;
        if (tvSeriesDatabase != null) {
            DetailItem seriesDao = tvSeriesDatabase.seriesDao();
            if (seriesDao != null) {
                // The DetailItem must be a TvSeriesDao, or this cast fails.
                return ((TvSeriesDao) seriesDao).getPeopleByOriginalId(this.$originalId);
            }
        }
        return null;
    }
}
