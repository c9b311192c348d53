/*
 * Supplies the movie list as Room LiveData sorted by a numeric choice. sortMovies() gets the
 * database instance for the application, picks one of eight fixed queries on the movies table by
 * the value of num, and returns the LiveData of the query object built for it. Every call builds a
 * new query and LiveData, so a caller that changes the sort must observe the newly returned one.
 */
package app.network.loaders;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import com.briririx.allinfun.databases.MovieDatabase;

import app.data.MovieCursorLiveData;
import app.data.MovieCursorLoader;
import app.data.MovieDao;
import app.data.MovieDao2;
import app.data.MovieDetail;
import app.data.MovieListLiveData;
import app.data.MovieListQuery;
import app.data.MovieLoader;
import app.data.MovieQuery;
import app.data.MovieQueryLiveData;
import app.data.MovieRowLoader;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MovieListViewModel extends AndroidViewModel {
    public MovieListViewModel(Application application) {
        super(application);
        // super() has already received the argument, but a null application still makes
        // construction fail here.
        if (application == null) {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Mapping: 0 title ascending, 1 rating descending, 2 rating ascending, 3 release date
     * descending, 4 release date ascending, 5 myRating descending, 6 myRating ascending; null and
     * any other number sort by id. Returns null when the database instance or its DAO is null.
     */
    public final LiveData<List<MovieDetail>> sortMovies(Integer num) {
        MovieDatabase placeholder = MovieDatabase.placeholder;
        Application application = getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application, "getApplication<Application>()");
        // The instance is fetched before num is examined, so every call goes through
        // getLoadInstance, even one that ends by returning null.
        MovieDatabase loadInstance = MovieDatabase.getLoadInstance(application);
        // Each level tests one value and its else branch handles that value. A null num makes
        // every test true and so reaches the id ordering at the innermost level. Example: num = 3
        // passes the tests for 0, 1 and 2, fails the one for 3, and takes the else branch with
        // releaseDate DESC.
        if (num == null || num.intValue() != 0) {
            if (num == null || num.intValue() != 1) {
                if (num == null || num.intValue() != 2) {
                    if (num == null || num.intValue() != 3) {
                        if (num == null || num.intValue() != 4) {
                            if (num == null || num.intValue() != 5) {
                                if (num == null || num.intValue() != 6) {
                                    // Default ordering, used for null and for values outside 0 to
                                    // 6, such as 7 or -1.
                                    if (loadInstance != null) {
                                        MovieDao dataAccess = loadInstance.dao();
                                        if (dataAccess != null) {
                                            // The DAO is cast to MovieDao2 to reach its database
                                            // field, whose query executor is handed to the query
                                            // object.
                                            MovieDao2 movieDao = (MovieDao2) dataAccess;
                                            // Argument count 0: these sort queries have no bind
                                            // parameters, so nothing is bound before the query is
                                            // handed over.
                                            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM movies ORDER BY id", 0);
                                            return new MovieQueryLiveData(movieDao, movieDao.database.getQueryExecutor(), query).getLiveData();
                                        }
                                    }
                                } else if (loadInstance != null) {
                                    MovieDao dataAccess2 = loadInstance.dao();
                                    if (dataAccess2 != null) {
                                        MovieDao2 movieDao2 = (MovieDao2) dataAccess2;
                                        RoomSQLiteQuery query2 = RoomSQLiteQuery.acquire("SELECT * FROM movies ORDER BY myRating ASC", 0);
                                        return new MovieRowLoader(movieDao2, movieDao2.database.getQueryExecutor(), query2).getLiveData();
                                    }
                                }
                            } else if (loadInstance != null) {
                                MovieDao dataAccess3 = loadInstance.dao();
                                if (dataAccess3 != null) {
                                    MovieDao2 movieDao3 = (MovieDao2) dataAccess3;
                                    RoomSQLiteQuery query3 = RoomSQLiteQuery.acquire("SELECT * FROM movies ORDER BY myRating DESC", 0);
                                    return new MovieCursorLoader(movieDao3, movieDao3.database.getQueryExecutor(), query3).getLiveData();
                                }
                            }
                        } else if (loadInstance != null) {
                            MovieDao dataAccess4 = loadInstance.dao();
                            if (dataAccess4 != null) {
                                MovieDao2 movieDao4 = (MovieDao2) dataAccess4;
                                RoomSQLiteQuery query4 = RoomSQLiteQuery.acquire("SELECT * FROM movies ORDER BY releaseDate ASC", 0);
                                return new MovieListQuery(movieDao4, movieDao4.database.getQueryExecutor(), query4).getLiveData();
                            }
                        }
                    } else if (loadInstance != null) {
                        MovieDao dataAccess5 = loadInstance.dao();
                        if (dataAccess5 != null) {
                            MovieDao2 movieDao5 = (MovieDao2) dataAccess5;
                            RoomSQLiteQuery query5 = RoomSQLiteQuery.acquire("SELECT * FROM movies ORDER BY releaseDate DESC", 0);
                            return new MovieQuery(movieDao5, movieDao5.database.getQueryExecutor(), query5).getLiveData();
                        }
                    }
                } else if (loadInstance != null) {
                    MovieDao dataAccess6 = loadInstance.dao();
                    if (dataAccess6 != null) {
                        MovieDao2 movieDao6 = (MovieDao2) dataAccess6;
                        RoomSQLiteQuery query6 = RoomSQLiteQuery.acquire("SELECT * FROM movies ORDER BY rating ASC", 0);
                        return new MovieLoader(movieDao6, movieDao6.database.getQueryExecutor(), query6).getLiveData();
                    }
                }
            } else if (loadInstance != null) {
                MovieDao dataAccess7 = loadInstance.dao();
                if (dataAccess7 != null) {
                    MovieDao2 movieDao7 = (MovieDao2) dataAccess7;
                    RoomSQLiteQuery query7 = RoomSQLiteQuery.acquire("SELECT * FROM movies ORDER BY rating DESC", 0);
                    return new MovieCursorLiveData(movieDao7, movieDao7.database.getQueryExecutor(), query7).getLiveData();
                }
            }
        } else if (loadInstance != null) {
            MovieDao dataAccess8 = loadInstance.dao();
            if (dataAccess8 != null) {
                MovieDao2 movieDao8 = (MovieDao2) dataAccess8;
                RoomSQLiteQuery query8 = RoomSQLiteQuery.acquire("SELECT * FROM movies ORDER BY originalTitle ASC", 0);
                return new MovieListLiveData(movieDao8, movieDao8.database.getQueryExecutor(), query8).getLiveData();
            }
        }
        // Reached only when the database instance or the DAO in the chosen branch is null; callers
        // must check for null before observing.
        return null;
    }
}
