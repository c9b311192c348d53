/*
 * Keeps one lazily built Room database in the file "movies", created from the application context
 * under double-checked locking on lock, and exposes its MovieDao through movieDao and two alias
 * methods. The DAO accessors are instance methods, so callers obtain the database through
 * getInstance or getLoadInstance first.
 */
package com.briririx.allinfun.databases;

import android.content.Context;

import app.data.MovieDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class MovieDatabase extends RoomDatabase {

    public static final Object lock = new Object();
    public static volatile MovieDatabase instance;
    public static final MovieDatabase placeholder = null;

    public static final MovieDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // The application context is stored instead of the caller's context, so the
                    // cached database does not keep a short-lived context such as an Activity
                    // alive.
                    Context appContext = context.getApplicationContext();

                    instance = Room
                            .databaseBuilder(appContext, MovieDatabase.class, "movies")
                            .build();
                }
            }
        }
        return instance;

    }

    public abstract MovieDao movieDao();

    /**
     * Same as getInstance.
     */
    public static final MovieDatabase getLoadInstance(Context context) {
        return getInstance(context);
    }

    /**
     * Same as movieDao().
     */
    public MovieDao dao() {
        return movieDao();
    }

    /**
     * Same as movieDao(); the moviePeople queries live on the one DAO.
     */
    public MovieDao moviePersonDao() {
        return movieDao();
    }
}
