/*
 * Exposes, as LiveData, the TV series people whose job is Acting, ordered by id, read from the
 * TvSeriesDatabase instance through a TvSeriesPeopleListQuery on the DAO's query executor.
 * Everything is set up once in the constructor; when the database or its DAO is null, actors is
 * left null and observers must check for that.
 */
package app.network.loaders;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import app.data.CastMember;
import app.data.TvSeriesDao;
import app.data.TvSeriesDao;
import app.data.TvSeriesPeopleListQuery;

import com.briririx.allinfun.databases.TvSeriesDatabase;

import java.util.List;

public final class TvSeriesActorsViewModel extends AndroidViewModel {
    public final LiveData<List<CastMember>> actors;

    public TvSeriesActorsViewModel(@NonNull Application application) {
        super(application);

        // Remains null unless both the database and its DAO are non-null.
        LiveData<List<CastMember>> liveData = null;
        Application application2 = getApplication();
        TvSeriesDatabase tvSeriesDatabase = TvSeriesDatabase.getInstance(application2);
        if (tvSeriesDatabase != null) {
            TvSeriesDao dao = tvSeriesDatabase.tvSeriesDao();
            if (dao != null) {
                // The DAO's database field provides the executor the query runs on.
                TvSeriesDao daoImpl = dao;
                // Actors are the people whose job is "Acting"
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tvSeriesPeople WHERE job = ? ORDER BY id", 1);
                // The one bound value fills the single placeholder declared by the argument count
                // of 1 in acquire.
                query.bindString(1, "Acting");
                liveData = new TvSeriesPeopleListQuery(daoImpl, daoImpl.database.getQueryExecutor(), query).getLiveData();
            }
        }
        // The final field is written once, with the query's LiveData or null.
        this.actors = liveData;
    }
}
