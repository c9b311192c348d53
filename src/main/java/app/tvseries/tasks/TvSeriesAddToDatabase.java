package app.tvseries.tasks;

import app.data.DetailItem;
import app.data.TvSeriesDao;
import app.data.TvSeriesDetail;
import app.data.TvSeriesRef;
import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.ui.TvSeriesDetailActivity;

import java.util.List;

// Add TV Series to Database
@m.j.j.a.e(c = "com.briririx.allinfun.ui.TvSeriesDetailActivity$addToDatabase$2", f = "TvSeriesDetailActivity.kt", l = {}, m = "invokeSuspend")
public final class TvSeriesAddToDatabase extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super m.h>, Object> {

    // Writes the activity's current series entity into the series table, first setting one of its
    // flags from the watched rows stored under the same series id.
    public j.a.u scope;
    public final TvSeriesDetailActivity activity;

    public TvSeriesAddToDatabase(final TvSeriesDetailActivity activity, final m.j.d completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object b(Object obj, Object any) {
        return ((TvSeriesAddToDatabase) (Object) c(obj, (m.j.d) any)).f(m.h.a);
    }

    // Each run gets a fresh instance carrying the same activity and the given scope; a null
    // completion never gets past the check.
    @Override
    public final m.j.d<m.h> c(final Object obj, final m.j.d<?> completion) {
        if (completion == null) {
            m.l.b.d.f("completion");
            throw null;
        }
        final TvSeriesAddToDatabase addToDatabase = new TvSeriesAddToDatabase(activity, completion);
        addToDatabase.scope = (j.a.u) obj;
        return (m.j.d<m.h>) (m.j.d) addToDatabase;
    }

    @Override
    public final Object f(final Object obj) {
        i.d.b.b.a.Z(obj);
        final TvSeriesDatabase database = this.activity.database;
        List<TvSeriesRef> watches = null;
        if (database != null) {
            final DetailItem dao = database.seriesDao();
            if (dao != null) {
                final String tvSeriesId = TvSeriesDetailActivity.getTvSeriesId(this.activity);
                watches = ((TvSeriesDao) dao).getWatchedByTvSeriesId(tvSeriesId);
            }
        }
        // The flag is true when the lookup was skipped (no database or DAO) or found at least one
        // row; only an empty list makes it false.
        final TvSeriesDetail tvSeriesEntity = this.activity.tvSeriesEntity;
        if (tvSeriesEntity != null) {
            tvSeriesEntity.isAdult = watches == null || watches.size() != 0;
        }
        // Returns null instead of the unit value when the database or DAO is missing, and nothing
        // is stored then.
        final TvSeriesDatabase database2 = this.activity.database;
        if (database2 != null) {
            final DetailItem dao2 = database2.seriesDao();
            if (dao2 != null) {
                final TvSeriesDetail tvSeriesEntity2 = this.activity.tvSeriesEntity;
                ((TvSeriesDao) dao2).insertTvSeries(tvSeriesEntity2);
                m.h a = m.h.a;
                return a;
            }
        }
        return null;
    }
}
