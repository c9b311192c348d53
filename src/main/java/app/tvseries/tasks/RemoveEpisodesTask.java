package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;

import app.data.DetailItem;
import app.data.TvSeriesDao;

/**
 * The coroutine to remove detailed TV series episodes from the database.
 * @param fragment The fragment on which it was launched.
 * @param query The value passed to the database delete.
 */
@m.j.j.a.e(c = "com.briririx.allinfun.ui.TvSeriesFragment$removeTvSeriesDetailedEpisodesFromDatabase$2", f = "TvSeriesFragment.kt", l = {  }, m = "invokeSuspend")
public final class RemoveEpisodesTask extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super m.h>, Object> {

    public final TvSeriesFragment fragment;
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
                ((DetailItem) dao).deleteEpisodeDetailed(query);
                return m.h.a;
            }
        }

        // Null means the database or its DAO was not set and no episodes were deleted.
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
        RemoveEpisodesTask coroutine = new RemoveEpisodesTask(fragment, query, completion);
        coroutine.scope = (j.a.u) value;
        return (m.j.d<m.h>) (m.j.d) coroutine;
    }

    public RemoveEpisodesTask(final TvSeriesFragment fragment, final String query, final m.j.d completion) {
        super(2, completion);
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public final Object b(final Object value, final Object completion) {
        return ((RemoveEpisodesTask) (Object) this.c(value, (m.j.d) completion)).f(m.h.a);
    }
}
