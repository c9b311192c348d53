/*
 * Exposes the movie crew as LiveData. At construction it queries the moviePeople table for rows
 * whose job is not "Acting", ordered by id, and stores Room's observable result in moviePeople. If
 * the database instance or its DAO is null, moviePeople stays null.
 */
package app.network.loaders;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import com.briririx.allinfun.databases.MovieDatabase;

import app.data.CrewMember;
import app.data.MovieDao;
import app.data.MovieDao2;
import app.data.MoviePeopleQuery;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MovieCrewViewModel extends AndroidViewModel {
    public LiveData<List<CrewMember>> moviePeople;

    public MovieCrewViewModel(Application application) {
        super(application);
        LiveData<List<CrewMember>> liveData = null;
        if (application != null) {
            MovieDatabase placeholder = MovieDatabase.placeholder;
            Application application2 = getApplication();
            Intrinsics.checkExpressionValueIsNotNull(application2, "getApplication<Application>()");
            MovieDatabase loadInstance = MovieDatabase.getLoadInstance(application2);
            if (loadInstance != null) {
                MovieDao dataAccess = loadInstance.dao();
                if (dataAccess != null) {
                    MovieDao2 movieDao = (MovieDao2) dataAccess;
                    // acquire() reserves one bind slot, and bindString fills slot 1, since Room's
                    // bind indexes start at 1.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM moviePeople WHERE job != ? ORDER BY id", 1);
                    query.bindString(1, "Acting");
                    // The cast to MovieDao2 gives access to its database, whose query executor the
                    // query object is given to run the query.
                    liveData = new MoviePeopleQuery(movieDao, movieDao.database.getQueryExecutor(), query).getLiveData();
                }
            }
            this.moviePeople = liveData;
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
