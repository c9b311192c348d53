package com.briririx.allinfun.databases;

import android.content.Context;

import app.data.DetailItem;

import l.r.m_2;
import l.t.f;

public abstract class TvSeriesDatabase extends f {

    public static final Object lock = new Object();
    public static TvSeriesDatabase instance;
    public static final TvSeriesDatabase placeholder = null;

    /**
     * This follows the movie database pattern with file name "tv_series". Only the caller's
     * application context is passed on, never an Activity.
     */
    public static final TvSeriesDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                instance = (TvSeriesDatabase) m_2.f(context.getApplicationContext(),
                        TvSeriesDatabase.class, "tv_series").b();
            }
        }
        return instance;
    }

    public abstract DetailItem seriesDao();
}
