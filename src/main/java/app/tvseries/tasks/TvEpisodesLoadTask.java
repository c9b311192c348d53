package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;

import java.util.List;

import app.data.DetailItem;
import app.data.EpisodeInfo;
import app.data.TvSeriesDao;

/**
 * Loads the episodes stored for one series id from the fragment's TV-series database.
 */
@m.j.j.a.e(c = "com.briririx.allinfun.ui.UpcomingTvSeriesFragment$loadAllTvSeriesEpisodes$2", f = "UpcomingTvSeriesFragment.kt", l = {}, m = "invokeSuspend")
public final class TvEpisodesLoadTask extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super List<? extends EpisodeInfo>>, Object> {

    public j.a.u scope;
    public final String seriesId;
    public final UpcomingTvSeriesFragment fragment;

    public TvEpisodesLoadTask(UpcomingTvSeriesFragment upcomingTvSeriesFragment, String str, m.j.d completion) {
        super(2, completion);
        this.fragment = upcomingTvSeriesFragment;
        this.seriesId = str;
    }

    @Override
    public final m.j.d<m.h> c(Object obj, m.j.d<?> completion) {
        TvEpisodesLoadTask tvEpisodesLoadTask = new TvEpisodesLoadTask(this.fragment, this.seriesId, completion);
        tvEpisodesLoadTask.scope = (j.a.u) obj;
        return (m.j.d<m.h>) (m.j.d) tvEpisodesLoadTask;
    }

    @Override
    public final Object b(Object obj, Object completion) {
        return ((TvEpisodesLoadTask) (Object) c(obj, (m.j.d) completion)).f(m.h.a);
    }

    @Override
    public final Object f(Object obj) {
        i.d.b.b.a.Z(obj);
        TvSeriesDatabase tvSeriesDatabase = this.fragment.database;
        // An unset database or DAO gives null, which callers cannot tell from a null query result;
        // no empty list is substituted.
        if (tvSeriesDatabase == null) {
            return null;
        }
        TvSeriesDao seriesDao = tvSeriesDatabase.seriesDao();
        if (seriesDao == null) {
            return null;
        }
        // The DAO must also be a DetailItem, or this cast throws.
        return ((DetailItem) seriesDao).getEpisodeDetailedByTvSeriesId(this.seriesId);
    }
}
