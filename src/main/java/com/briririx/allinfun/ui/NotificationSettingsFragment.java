/*
 * Shows the notification settings and keeps three entry summaries, for movies, TV series and
 * sound, in the form "summary - value". Summaries are first built from the values stored in
 * default shared preferences, falling back to default strings. Each entry then gets a
 * PreferenceChangeListener whose mode, 0, 1 or 2, tells it which summary to rebuild.
 */
package com.briririx.allinfun.ui;

import android.os.Bundle;

import androidx.preference.Preference;

import com.briririx.allinfun.free.R;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

public final class NotificationSettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        setPreferencesFromResource(R.xml.notification_settings_layout, str);
        // Any of the three may be null if its key is missing from the XML, so each later use is
        // guarded.
        Preference moviePreference = findPreference(getString(R.string.movie_notifications_key));
        Preference seriesPreference = findPreference(getString(R.string.tv_series_notifications_key));
        Preference soundPreference = findPreference(getString(R.string.notification_sound_key));
        if (moviePreference != null) {
            StringBuilder movieSummary = new StringBuilder();
            movieSummary.append(getString(R.string.movie_notifications_summary));
            movieSummary.append(" - ");
            // The fallback string is only displayed when nothing is stored yet; it is not written
            // to preferences.
            movieSummary.append(PreferenceManager.getDefaultSharedPreferences(requireContext()).getString(getString(R.string.movie_notifications_key), getString(R.string.seven_days)));
            moviePreference.setSummary(movieSummary.toString());
        }
        if (seriesPreference != null) {
            StringBuilder seriesSummary = new StringBuilder();
            seriesSummary.append(getString(R.string.tv_series_notifications_summary));
            seriesSummary.append(" - ");
            String storedValue = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString(getString(R.string.tv_series_notifications_key), getString(R.string.three_days));
            seriesSummary.append(storedValue);
            seriesPreference.setSummary(seriesSummary.toString());
        }
        if (soundPreference != null) {
            StringBuilder soundSummary = new StringBuilder();
            soundSummary.append(getString(R.string.notification_sound_summary));
            soundSummary.append(" - ");
            soundSummary.append(PreferenceManager.getDefaultSharedPreferences(requireContext()).getString(getString(R.string.notification_sound_key), getString(R.string.sound1)));
            soundPreference.setSummary(soundSummary.toString());
        }
        // Listeners are attached after the initial summaries. On a change, the listener rebuilds
        // the summary from the new value rather than from preferences, because the stored value is
        // updated only after the listener returns true.
        if (moviePreference != null) {
            moviePreference.setOnPreferenceChangeListener(new PreferenceChangeListener(0, this));
        }
        if (seriesPreference != null) {
            // Mode numbers must match PreferenceChangeListener's switch: 0 for movies, 1 for
            // series and 2 for sound, which also plays a preview.
            seriesPreference.setOnPreferenceChangeListener(new PreferenceChangeListener(1, this));
        }
        if (soundPreference != null) {
            soundPreference.setOnPreferenceChangeListener(new PreferenceChangeListener(2, this));
        }
    }
}
