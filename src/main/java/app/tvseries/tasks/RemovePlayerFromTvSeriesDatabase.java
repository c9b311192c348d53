package app.tvseries.tasks;

import app.data.DetailItem;
import app.data.TvSeriesDao;
import com.briririx.allinfun.databases.TvSeriesDatabase;

// Remove Actor from Database
@m.j.j.a.e(c = "com.briririx.allinfun.ui.MoviesFragment$removePlayerFromTvSeriesDatabase$2", f = "MoviesFragment.kt", l = {}, m = "invokeSuspend")
public final class RemovePlayerFromTvSeriesDatabase extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super m.h>, Object> {

    // Deletes the people rows stored under one key through the series DAO.
    public j.a.u scope;
    public final MoviesFragment fragment;
    public final String key;

    public RemovePlayerFromTvSeriesDatabase(final MoviesFragment fragment, final String key, final m.j.d completion) {
        super(2, completion);
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public final Object b(Object obj, Object any) {
        return ((RemovePlayerFromTvSeriesDatabase) (Object) c(obj, (m.j.d) any)).f(m.h.a);
    }

    // A fresh instance keeps the fragment and key for each run; a null completion never gets past
    // the check.
    @Override
    public final m.j.d<m.h> c(final Object obj, final m.j.d<?> completion) {
        if (completion == null) {
            m.l.b.d.f("completion");
            throw null;
        }
        final RemovePlayerFromTvSeriesDatabase addToDatabase = new RemovePlayerFromTvSeriesDatabase(fragment, key, completion);
        addToDatabase.scope = (j.a.u) obj;
        return (m.j.d<m.h>) (m.j.d) addToDatabase;
    }

    @Override
    public final Object f(final Object obj) {
        i.d.b.b.a.Z(obj);
        // Returns null instead of the unit value when the database or DAO is missing, and no row
        // is deleted then.
        final TvSeriesDatabase tvSeriesDatabase = fragment.tvSeriesDatabase;
        if (tvSeriesDatabase != null) {
            final DetailItem dao = tvSeriesDatabase.seriesDao();
            if (dao != null) {
                final String key = this.key;
                ((TvSeriesDao) dao).deletePeople(key);
                return m.h.a;
            }
        }
        return null;
    }
}
