/*
 * Provides the TV series list as Room LiveData in one of several orders. sortTvSeries() looks up
 * the database instance for the application, chooses one of eight fixed queries on the tvSeries
 * table from num, and returns the LiveData of the query object created for that choice. A new
 * query and LiveData are made on every call, so after changing the sort the caller has to observe
 * the returned object rather than the earlier one.
 */
package app.network.loaders;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import com.briririx.allinfun.databases.TvSeriesDatabase;

import app.data.DetailItem;
import app.data.TvSeriesCursorLiveData;
import app.data.TvSeriesCursorLoader;
import app.data.TvSeriesDao;
import app.data.TvSeriesListLiveData;
import app.data.TvSeriesListQuery;
import app.data.TvSeriesDetail;
import app.data.TvSeriesLoader;
import app.data.TvSeriesQuery;
import app.data.TvSeriesQueryLiveData;
import app.data.TvSeriesRowLoader;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TvSeriesListViewModel extends AndroidViewModel {
    public TvSeriesListViewModel(Application application) {
        super(application);
        // Although super() has already been handed the argument, a null application still makes
        // construction fail at this point.
        if (application == null) {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Mapping: 0 originalTitle ascending, 1 rating descending, 2 rating ascending, 3 releaseDate
     * descending, 4 releaseDate ascending, 5 myRating descending, 6 myRating ascending; null or
     * any other number falls back to ordering by id. A null database instance or DAO yields a null
     * return.
     */
    public final LiveData<List<TvSeriesDetail>> sortTvSeries(Integer num) {
        TvSeriesDatabase placeholder = TvSeriesDatabase.placeholder;
        Application application = getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application, "getApplication<Application>()");
        // The database instance is obtained before num is looked at, so getLoadInstance runs on
        // every call, including those that return null.
        TvSeriesDatabase loadInstance = TvSeriesDatabase.getLoadInstance(application);
        // Every nesting level rules out one value, and the matching else branch serves that value.
        // When num is null each condition is true, so control drops to the innermost id ordering.
        // Example: num = 5 clears the checks for 0 to 4, fails the check for 5, and uses the else
        // branch with myRating DESC.
        if (num == null || num.intValue() != 0) {
            if (num == null || num.intValue() != 1) {
                if (num == null || num.intValue() != 2) {
                    if (num == null || num.intValue() != 3) {
                        if (num == null || num.intValue() != 4) {
                            if (num == null || num.intValue() != 5) {
                                if (num == null || num.intValue() != 6) {
                                    // Fallback ordering for null and for any number outside 0 to
                                    // 6, for instance 10 or -2.
                                    if (loadInstance != null) {
                                        DetailItem detailItem = loadInstance.dao();
                                        if (detailItem != null) {
                                            // The DetailItem returned by dao() is cast to
                                            // TvSeriesDao so its database field, and through it
                                            // the query executor, can be reached.
                                            TvSeriesDao tvSeriesDao = (TvSeriesDao) detailItem;
                                            // acquire() is given 0 because none of these sort
                                            // queries has a placeholder, so no binding happens
                                            // before the query object takes it.
                                            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tvSeries ORDER BY id", 0);
                                            return new TvSeriesQueryLiveData(tvSeriesDao, tvSeriesDao.database.getQueryExecutor(), query).getLiveData();
                                        }
                                    }
                                } else if (loadInstance != null) {
                                    DetailItem detailItem2 = loadInstance.dao();
                                    if (detailItem2 != null) {
                                        TvSeriesDao tvSeriesDao2 = (TvSeriesDao) detailItem2;
                                        RoomSQLiteQuery query2 = RoomSQLiteQuery.acquire("SELECT * FROM tvSeries ORDER BY myRating ASC", 0);
                                        return new TvSeriesRowLoader(tvSeriesDao2, tvSeriesDao2.database.getQueryExecutor(), query2).getLiveData();
                                    }
                                }
                            } else if (loadInstance != null) {
                                DetailItem detailItem3 = loadInstance.dao();
                                if (detailItem3 != null) {
                                    TvSeriesDao tvSeriesDao3 = (TvSeriesDao) detailItem3;
                                    RoomSQLiteQuery query3 = RoomSQLiteQuery.acquire("SELECT * FROM tvSeries ORDER BY myRating DESC", 0);
                                    return new TvSeriesCursorLoader(tvSeriesDao3, tvSeriesDao3.database.getQueryExecutor(), query3).getLiveData();
                                }
                            }
                        } else if (loadInstance != null) {
                            DetailItem detailItem4 = loadInstance.dao();
                            if (detailItem4 != null) {
                                TvSeriesDao tvSeriesDao4 = (TvSeriesDao) detailItem4;
                                RoomSQLiteQuery query4 = RoomSQLiteQuery.acquire("SELECT * FROM tvSeries ORDER BY releaseDate ASC", 0);
                                return new TvSeriesListQuery(tvSeriesDao4, tvSeriesDao4.database.getQueryExecutor(), query4).getLiveData();
                            }
                        }
                    } else if (loadInstance != null) {
                        DetailItem detailItem5 = loadInstance.dao();
                        if (detailItem5 != null) {
                            TvSeriesDao tvSeriesDao5 = (TvSeriesDao) detailItem5;
                            RoomSQLiteQuery query5 = RoomSQLiteQuery.acquire("SELECT * FROM tvSeries ORDER BY releaseDate DESC", 0);
                            return new TvSeriesQuery(tvSeriesDao5, tvSeriesDao5.database.getQueryExecutor(), query5).getLiveData();
                        }
                    }
                } else if (loadInstance != null) {
                    DetailItem detailItem6 = loadInstance.dao();
                    if (detailItem6 != null) {
                        TvSeriesDao tvSeriesDao6 = (TvSeriesDao) detailItem6;
                        RoomSQLiteQuery query6 = RoomSQLiteQuery.acquire("SELECT * FROM tvSeries ORDER BY rating ASC", 0);
                        return new TvSeriesLoader(tvSeriesDao6, tvSeriesDao6.database.getQueryExecutor(), query6).getLiveData();
                    }
                }
            } else if (loadInstance != null) {
                DetailItem detailItem7 = loadInstance.dao();
                if (detailItem7 != null) {
                    TvSeriesDao tvSeriesDao7 = (TvSeriesDao) detailItem7;
                    RoomSQLiteQuery query7 = RoomSQLiteQuery.acquire("SELECT * FROM tvSeries ORDER BY rating DESC", 0);
                    return new TvSeriesCursorLiveData(tvSeriesDao7, tvSeriesDao7.database.getQueryExecutor(), query7).getLiveData();
                }
            }
        } else if (loadInstance != null) {
            DetailItem detailItem8 = loadInstance.dao();
            if (detailItem8 != null) {
                TvSeriesDao tvSeriesDao8 = (TvSeriesDao) detailItem8;
                RoomSQLiteQuery query8 = RoomSQLiteQuery.acquire("SELECT * FROM tvSeries ORDER BY originalTitle ASC", 0);
                return new TvSeriesListLiveData(tvSeriesDao8, tvSeriesDao8.database.getQueryExecutor(), query8).getLiveData();
            }
        }
        // Only reached when the database instance, or the DAO in the branch taken, is null; a
        // caller must handle a null result before observing it.
        return null;
    }
}
