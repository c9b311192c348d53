/*
 * Keeps one lazily built Room database in the file "tv_series", created from the application
 * context under double-checked locking on lock. Its TvSeriesDao is reachable through seriesDao and
 * through three alias methods. Its static lock and instance belong to this class alone, so this
 * database and the movie one are built and opened independently.
 */
package com.briririx.allinfun.databases;

import android.content.Context;

import app.data.TvSeriesDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class TvSeriesDatabase extends RoomDatabase {

    public static final Object lock = new Object();
    public static volatile TvSeriesDatabase instance;
    public static final TvSeriesDatabase placeholder = null;

    public static final TvSeriesDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                // The field is checked again inside the lock because another thread may have built
                // the database while this one waited; without the second check a new Room instance
                // would replace the first.
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            TvSeriesDatabase.class, "tv_series").build();
                }
            }
        }
        return instance;
    }

    public abstract TvSeriesDao seriesDao();

    /**
     * Same as getInstance.
     */
    public static final TvSeriesDatabase getLoadInstance(Context context) {
        return getInstance(context);
    }

    /**
     * Same as seriesDao().
     */
    public TvSeriesDao dao() {
        return seriesDao();
    }

    /**
     * Same as seriesDao().
     */
    public TvSeriesDao tvSeriesDao() {
        return seriesDao();
    }

    /**
     * Same as seriesDao(); the tvSeriesPeople queries live on the one DAO.
     */
    public TvSeriesDao tvSeriesPersonDao() {
        return seriesDao();
    }
}
