package com.briririx.allinfun.ui;

import android.os.Bundle;

import androidx.preference.Preference;

import com.briririx.allinfun.free.R;

import l.r.f;
import l.r.j_2;

/**
 * Each summary shows its text, " - " and the stored value. PreferenceChangeListener rebuilds it on
 * every change.
 */
public final class NotificationSettingsFragment extends f {
    @Override
    public void U() {
        super.U();
    }

    @Override
    public void A0(Bundle bundle, String str) {
        C0(R.xml.notification_settings_layout, str);
        Preference moviePreference = g(C(R.string.movie_notifications_key));
        Preference seriesPreference = g(C(R.string.tv_series_notifications_key));
        Preference soundPreference = g(C(R.string.notification_sound_key));
        if (moviePreference != null) {
            StringBuilder movieSummary = new StringBuilder();
            movieSummary.append(C(R.string.movie_notifications_summary));
            movieSummary.append(" - ");
            // The fallback string is shown until a value has been saved: seven_days here,
            // three_days for series, sound1 for sound.
            movieSummary.append(j_2.a(o0()).getString(C(R.string.movie_notifications_key), C(R.string.seven_days)));
            moviePreference.P(movieSummary.toString());
        }
        if (seriesPreference != null) {
            StringBuilder seriesSummary = new StringBuilder();
            seriesSummary.append(C(R.string.tv_series_notifications_summary));
            seriesSummary.append(" - ");
            String storedValue = j_2.a(o0()).getString(C(R.string.tv_series_notifications_key), C(R.string.three_days));
            seriesSummary.append(storedValue);
            seriesPreference.P(seriesSummary.toString());
        }
        if (soundPreference != null) {
            StringBuilder soundSummary = new StringBuilder();
            soundSummary.append(C(R.string.notification_sound_summary));
            soundSummary.append(" - ");
            soundSummary.append(j_2.a(o0()).getString(C(R.string.notification_sound_key), C(R.string.sound1)));
            soundPreference.P(soundSummary.toString());
        }
        // Listeners are attached after the first summaries are built. Modes 0, 1 and 2 must match
        // the switch in PreferenceChangeListener.
        if (moviePreference != null) {
            moviePreference.i_3 = new PreferenceChangeListener(0, this);
        }
        if (seriesPreference != null) {
            seriesPreference.i_3 = new PreferenceChangeListener(1, this);
        }
        if (soundPreference != null) {
            soundPreference.i_3 = new PreferenceChangeListener(2, this);
        }
    }
}
