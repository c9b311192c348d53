/*
 * Exposes, as LiveData, the movie people whose job is Acting, ordered by id, read from the
 * MovieDatabase instance through a MoviePeopleListQuery built on the DAO's query executor. The
 * query is built once in the constructor; if the database or its DAO is null, actors stays null.
 */
package app.network.loaders;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import app.data.CrewMember;
import app.data.MovieDao;
import app.data.MovieDao2;
import app.data.MoviePeopleListQuery;

import com.briririx.allinfun.databases.MovieDatabase;

import java.util.List;

public final class MovieActorsViewModel extends AndroidViewModel {
    public final LiveData<List<CrewMember>> actors;

    public MovieActorsViewModel(@NonNull Application application) {
        super(application);

        // Stays null unless both the database instance and its DAO are available, so observers
        // must null-check actors.
        LiveData<List<CrewMember>> liveData = null;
        Application application2 = getApplication();
        MovieDatabase movieDatabase = MovieDatabase.getInstance(application2);
        if (movieDatabase != null) {
            MovieDao dao = movieDatabase.movieDao();
            if (dao != null) {
                // The MovieDao2 type is needed because its database field supplies the query
                // executor.
                MovieDao2 daoImpl = (MovieDao2) dao;
                // Actors are the people whose job is "Acting"
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM moviePeople WHERE job = ? ORDER BY id", 1);
                // Index 1 fills the single placeholder, matching the argument count of 1 passed to
                // acquire.
                query.bindString(1, "Acting");
                liveData = new MoviePeopleListQuery(daoImpl, daoImpl.database.getQueryExecutor(), query).getLiveData();
            }
        }
        // Assigned exactly once, either the query's LiveData or null.
        this.actors = liveData;
    }
}
