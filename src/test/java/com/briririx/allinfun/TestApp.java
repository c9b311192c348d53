package com.briririx.allinfun;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

/**
 * The host's part under Robolectric: the manifest's providers do not start there, so androidx.startup
 * never gives WorkManager its configuration. This application does, and the app's code runs unchanged.
 */
public class TestApp extends Application implements Configuration.Provider {
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
