package com.briririx.allinfun.databases;

import android.content.Context;

import app.data.MovieDao;

import l.r.m_2;
import l.t.f;

public abstract class MovieDatabase extends f {

    public static final Object lock = new Object();
    public static MovieDatabase instance;
    public static final MovieDatabase placeholder = null;

    /**
     * Only the application context is passed on, so an Activity given here is never held through
     * the static instance.
     */
    public static final MovieDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                Context appContext = context.getApplicationContext();

                instance = (MovieDatabase) m_2
                        .f(appContext, MovieDatabase.class, "movies")
                        .b();
            }
        }
        // Later calls skip the lock and return the stored database built for the file name
        // "movies".
        return instance;

    }

    public abstract MovieDao movieDao();
}
