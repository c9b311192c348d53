/*
 * Exposes the TV series crew as LiveData. At construction it queries the tvSeriesPeople table for
 * rows whose job is not "Acting", ordered by id, and keeps Room's observable result in
 * tvSeriesPeople. When the database instance or its DAO is null, tvSeriesPeople is left null.
 */
package app.network.loaders;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import com.briririx.allinfun.databases.TvSeriesDatabase;

import app.data.TvSeriesPeopleQuery;
import app.data.CastMember;
import app.data.DetailItem;
import app.data.TvSeriesDao;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TvSeriesCrewViewModel extends AndroidViewModel {
    public LiveData<List<CastMember>> tvSeriesPeople;

    public TvSeriesCrewViewModel(Application application) {
        super(application);
        LiveData<List<CastMember>> liveData = null;
        if (application != null) {
            TvSeriesDatabase placeholder = TvSeriesDatabase.placeholder;
            Application application2 = getApplication();
            Intrinsics.checkExpressionValueIsNotNull(application2, "getApplication<Application>()");
            TvSeriesDatabase loadInstance = TvSeriesDatabase.getLoadInstance(application2);
            if (loadInstance != null) {
                DetailItem detailItem = loadInstance.dao();
                if (detailItem != null) {
                    // The DAO, typed DetailItem, is cast to TvSeriesDao to reach its database and
                    // the query executor the query object runs on.
                    TvSeriesDao tvSeriesDao = (TvSeriesDao) detailItem;
                    // One bind slot is reserved and filled at index 1, Room's first index, with
                    // the excluded job.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tvSeriesPeople WHERE job != ? ORDER BY id", 1);
                    query.bindString(1, "Acting");
                    liveData = new TvSeriesPeopleQuery(tvSeriesDao, tvSeriesDao.database.getQueryExecutor(), query).getLiveData();
                }
            }
            this.tvSeriesPeople = liveData;
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
