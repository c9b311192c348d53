/*
 * Saves the check-box string for one season of a TV series. It inserts a new EpisodeCheckBoxes row
 * when none exists for the key and updates the stored row otherwise. It reads tvSeriesId,
 * seasonNumber, episodeCheckBoxes and database from the owning TvSeriesSeasonsAdapter, so these
 * must be set before it runs. The update path drives the prepared statement of TvSeriesDao_Impl
 * directly, and b builds a fresh instance through c and runs f immediately.
 */
package app.adapters;

import com.briririx.allinfun.databases.TvSeriesDatabase;

import app.data.EpisodeCheckBoxes;
import app.data.TvSeriesDao;
import app.data.TvSeriesDao_Impl;

import java.util.ArrayList;

@m.j.j.a.e(
        c = "com.briririx.allinfun.adapters.TvSeriesSeasonsAdapter$updateEpisodeCheckBoxesInDatabase$2",
        f = "TvSeriesSeasonsAdapter.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UpdateEpisodeCheckBoxesCoroutine extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super m.h>, Object> {
    public j.a.u scope;
    public final TvSeriesSeasonsAdapter owner;

    public final Object b(j.a.u value, m.j.d<? super m.h> completion) {
        return ((UpdateEpisodeCheckBoxesCoroutine) (Object) this.c(value, completion)).f(m.h.a);
    }

    public final m.j.d<m.h> c(Object value, m.j.d<?> completion) {
        if (completion == null) {
            m.l.b.d.f("completion");
            throw null;
        } else {
            UpdateEpisodeCheckBoxesCoroutine coroutine = new UpdateEpisodeCheckBoxesCoroutine(owner, completion);
            coroutine.scope = (j.a.u) value;
            return (m.j.d<m.h>) (m.j.d) coroutine;
        }
    }

    public final Object f(Object result) {
        i.d.b.b.a.Z(result);
        // Same key format as the delete: series 1399, season "3" gives "1399-3".
        String tvSeriesIdEpisodeId = owner.tvSeriesId + "-" + owner.seasonNumber;
        TvSeriesDatabase database = owner.database;
        m.h unit = null;
        TvSeriesDao dao;
        EpisodeCheckBoxes episodes;
        if (database != null && (dao = database.seriesDao()) != null) {
            episodes = dao.getEpisodesByTvSeriesId(tvSeriesIdEpisodeId);
        } else {
            episodes = null;
        }

        // A null result here also covers a null database or DAO. The insert branch then checks
        // them again and leaves without writing.
        if (episodes == null) {
            TvSeriesDatabase insertDatabase = owner.database;
            if (insertDatabase == null) {
                // unit is still null at this point, so an early exit returns null instead of the
                // value returned after a write.
                return unit;
            }
            TvSeriesDao insertDao = insertDatabase.seriesDao();
            if (insertDao == null) {
                return unit;
            }
            TvSeriesSeasonsAdapter adapter = owner;
            ArrayList<String> episodeCheckBoxes = adapter.episodeCheckBoxes;
            String seasonNumber = adapter.seasonNumber;
            Integer season;
            if (seasonNumber != null) {
                // seasonNumber is parsed as a decimal int. A non-numeric string throws
                // NumberFormatException, and a null string ends in throw null.
                season = Integer.valueOf(Integer.parseInt(seasonNumber));
            } else {
                season = null;
            }
            if (season == null) {
                m.l.b.d.e();
                throw null;
            }
            // episodeCheckBoxes is indexed from 0 while seasons count from 1, so season "3" reads
            // element 2. Season "0" gives index -1 and throws.
            Object checkBoxesItem = episodeCheckBoxes.get(season.intValue() - 1);
            m.l.b.d.b(checkBoxesItem, "mEpisodeCheckBoxes[mTvSe…esSeasonNum?.toInt()!!-1]");
            String checkBoxes = (String) checkBoxesItem;
            EpisodeCheckBoxes episodeCheckBoxesRow = new EpisodeCheckBoxes(tvSeriesIdEpisodeId, checkBoxes);
            insertDao.insertEpisodes(episodeCheckBoxesRow);
        } else {
            TvSeriesDatabase updateDatabase = owner.database;
            if (updateDatabase == null) {
                return unit;
            }
            TvSeriesDao updateDao = updateDatabase.seriesDao();
            if (updateDao == null) {
                return unit;
            }
            TvSeriesSeasonsAdapter adapter = owner;
            ArrayList<String> episodeCheckBoxes = adapter.episodeCheckBoxes;
            String seasonNumber = adapter.seasonNumber;
            Integer season;
            if (seasonNumber != null) {
                season = Integer.valueOf(Integer.parseInt(seasonNumber));
            } else {
                season = null;
            }
            if (season == null) {
                m.l.b.d.e();
                throw null;
            }
            String checkBoxes = episodeCheckBoxes.get(season.intValue() - 1);
            // The update needs the DAO to be a TvSeriesDao_Impl; any other TvSeriesDao throws
            // ClassCastException here.
            TvSeriesDao_Impl daoImpl = (TvSeriesDao_Impl) updateDao;
            // runs the prepared update statement inside a transaction
            l.v.a.f.f statement = daoImpl.__preparedStmtOfUpdateEpisodeCheckboxes.a();
            daoImpl.__db.c();
            try {
                // Parameter 1 gets the check-box string and parameter 2 the row key. Either value
                // is bound as SQL NULL when it is null.
                if (checkBoxes == null) {
                    statement.e.bindNull(1);
                } else {
                    statement.e.bindString(1, checkBoxes);
                }
                if (tvSeriesIdEpisodeId == null) {
                    statement.e.bindNull(2);
                } else {
                    statement.e.bindString(2, tvSeriesIdEpisodeId);
                }
                statement.a();
                daoImpl.__db.m();
            } catch (Throwable error) {
                daoImpl.__db.g();
                daoImpl.__preparedStmtOfUpdateEpisodeCheckboxes.c(statement);
                throw error;
            }
            daoImpl.__db.g();
            // releases the shared statement so it can be reused
            l.t.j_2 sharedStatement = daoImpl.__preparedStmtOfUpdateEpisodeCheckboxes;
            if (statement == sharedStatement.c) {
                sharedStatement.a.set(false);
            }
        }

        unit = m.h.a;
        return unit;
    }

    public UpdateEpisodeCheckBoxesCoroutine(TvSeriesSeasonsAdapter owner, m.j.d completion) {
        super(2, completion);
        this.owner = owner;
    }
}
