/*
 * Deletes the stored episode check-box row for one season of a TV series. The body reads
 * tvSeriesId, seasonNumber and database from the owning TvSeriesSeasonsAdapter and builds the row
 * key from the first two. It deletes only when a lookup by that key finds a row. b creates a fresh
 * instance through c, bound to the given scope, and runs its body at once through f.
 */
package app.adapters;

import com.briririx.allinfun.databases.TvSeriesDatabase;

import app.data.EpisodeCheckBoxes;
import app.data.TvSeriesDao;

@m.j.j.a.e(
        c = "com.briririx.allinfun.adapters.TvSeriesSeasonsAdapter$removeWholeSeasonInDatabase$2",
        f = "TvSeriesSeasonsAdapter.kt",
        l = {},
        m = "invokeSuspend"
)
public final class RemoveWholeSeasonCoroutine extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super m.h>, Object> {
    public j.a.u scope;
    public final TvSeriesSeasonsAdapter owner;

    public final Object b(j.a.u value, m.j.d<? super m.h> completion) {
        RemoveWholeSeasonCoroutine coroutine = (RemoveWholeSeasonCoroutine) (Object) this.c(value, completion);
        m.h unit = m.h.a;
        coroutine.f(unit);
        return unit;
    }

    public final m.j.d<m.h> c(Object value, m.j.d<?> completion) {
        if (completion == null) {
            m.l.b.d.f("completion");
            throw null;
        } else {
            RemoveWholeSeasonCoroutine coroutine = new RemoveWholeSeasonCoroutine(owner, completion);
            coroutine.scope = (j.a.u) value;
            return (m.j.d<m.h>) (m.j.d) coroutine;
        }
    }

    public final Object f(Object result) {
        i.d.b.b.a.Z(result);
        // The key joins the series id and the season with a dash: tvSeriesId 1399 and seasonNumber
        // "2" give "1399-2". UpdateEpisodeCheckBoxesCoroutine builds its key the same way. A null
        // part becomes the text "null".
        String tvSeriesEpisodeId = owner.tvSeriesId + "-" + owner.seasonNumber;
        TvSeriesDatabase database = owner.database;
        TvSeriesDao dao;
        EpisodeCheckBoxes episodes;
        if (database != null && (dao = database.seriesDao()) != null) {
            episodes = dao.getEpisodesByTvSeriesId(tvSeriesEpisodeId);
        } else {
            episodes = null;
        }


        // Because the lookup comes first, no delete is issued when the row is missing or when the
        // database or the DAO is null.
        if (episodes != null) {
            TvSeriesDatabase deleteDatabase = owner.database;
            if (deleteDatabase != null) {
                TvSeriesDao deleteDao = deleteDatabase.seriesDao();
                if (deleteDao != null) {
                    deleteDao.deleteEpisodes(tvSeriesEpisodeId);
                }
            }
        }

        return m.h.a;
    }

    public RemoveWholeSeasonCoroutine(TvSeriesSeasonsAdapter owner, m.j.d completion) {
        super(2, completion);
        this.owner = owner;
    }
}
