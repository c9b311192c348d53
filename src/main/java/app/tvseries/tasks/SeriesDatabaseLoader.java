package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;

import app.data.DetailItem;
import app.data.TvSeriesDao;
import app.data.TvSeriesDetail;

/**
 * Coroutine used to load a detailed TV series from the local database.
 * @param fragment The fragment on which it launched the coroutine.
 * @param query The value used to look the series up in the local database.
 */
@m.j.j.a.e(c = "com.briririx.allinfun.ui.SearchByTvSeriesFragment$loadTvSeriesFromDatabase$2", f = "SearchByTvSeriesFragment.kt", l = {  }, m = "invokeSuspend")
public final class SeriesDatabaseLoader extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super TvSeriesDetail>, Object> {

    public final SearchByTvSeriesFragment fragment;
    public final String query;
    public j.a.u scope;

    @Override
    public final Object f(Object result) {
        i.d.b.b.a.Z(result);
        final TvSeriesDatabase db_p = fragment.tvSeriesDatabase;
        if (db_p != null) {
            // seriesDao() must return a DetailItem at runtime, otherwise the cast below throws
            // ClassCastException.
            final TvSeriesDao dao = db_p.seriesDao();
            if (dao != null) {
                return ((DetailItem) dao).getTvSeriesByOriginalId(query);
            }
        }

        // Null here means the database or its DAO was not set, so callers must handle a null
        // series.
        return null;
    }

    @Override
    public final m.j.d<m.h> c(Object value, m.j.d<?> completion) {
        if (completion == null) {
            m.l.b.d.f("completion");
            throw null;
        }
        // Each start gets a fresh instance with the same fragment and query; only scope is taken
        // from value.
        SeriesDatabaseLoader coroutine = new SeriesDatabaseLoader(fragment, query, completion);
        coroutine.scope = (j.a.u) value;
        return (m.j.d<m.h>) (m.j.d) coroutine;
    }

    public SeriesDatabaseLoader(final SearchByTvSeriesFragment fragment, final String query, final m.j.d completion) {
        super(2, completion);
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public final Object b(final Object value, final Object completion) {
        return ((SeriesDatabaseLoader) (Object) this.c(value, (m.j.d) completion)).f(m.h.a);
    }
}
