package com.briririx.allinfun.ui;

import android.media.MediaPlayer;
import android.media.RingtoneManager;

import androidx.preference.Preference;

import com.briririx.allinfun.free.R;

import m.l.b.d;

/**
 * The mode picks which summary text is rebuilt. owner must be a NotificationSettingsFragment,
 * since every branch casts it to one.
 */
public final class PreferenceChangeListener implements Preference.d {
    public final int mode;
    public final Object owner;

    public PreferenceChangeListener(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final boolean a(Preference preference, Object newValue) {
        switch (this.mode) {
            case 0:
                d.b(preference, "preference");
                StringBuilder movieSummary = new StringBuilder();
                movieSummary.append(((NotificationSettingsFragment) this.owner).C(R.string.movie_notifications_summary));
                movieSummary.append(" - ");
                // newValue must be non-null; toString is called on it directly.
                movieSummary.append(newValue.toString());
                preference.P(movieSummary.toString());
                // Returning true accepts the new value.
                return true;
            case 1:
                d.b(preference, "preference");
                StringBuilder seriesSummary = new StringBuilder();
                seriesSummary.append(((NotificationSettingsFragment) this.owner).C(R.string.tv_series_notifications_summary));
                seriesSummary.append(" - ");
                seriesSummary.append(newValue.toString());
                preference.P(seriesSummary.toString());
                return true;
            case 2:
                d.b(preference, "preference");
                StringBuilder soundSummary = new StringBuilder();
                soundSummary.append(((NotificationSettingsFragment) this.owner).C(R.string.notification_sound_summary));
                soundSummary.append(" - ");
                soundSummary.append(newValue.toString());
                preference.P(soundSummary.toString());
                // play a preview of the chosen sound
                MediaPlayer mediaPlayer;
                String createExpression;
                // Values are matched as strings against default_sound and sound1. Any other value
                // plays ringtone2.
                if (d.a(newValue.toString(), ((NotificationSettingsFragment) this.owner).C(R.string.default_sound))) {
                    // Type 2 is RingtoneManager.TYPE_NOTIFICATION, as the expression text below
                    // names it.
                    mediaPlayer = MediaPlayer.create(((NotificationSettingsFragment) this.owner).n(), RingtoneManager.getDefaultUri(2));
                    createExpression = "MediaPlayer.create(conte\u2026nager.TYPE_NOTIFICATION))";
                } else if (d.a(newValue.toString(), ((NotificationSettingsFragment) this.owner).C(R.string.sound1))) {
                    mediaPlayer = MediaPlayer.create(((NotificationSettingsFragment) this.owner).n(), R.raw.ringtone1);
                    createExpression = "MediaPlayer.create(context, R.raw.ringtone1)";
                } else {
                    mediaPlayer = MediaPlayer.create(((NotificationSettingsFragment) this.owner).n(), R.raw.ringtone2);
                    createExpression = "MediaPlayer.create(context, R.raw.ringtone2)";
                }
                // MediaPlayer.create returns null when the sound cannot be prepared. That is
                // checked here before start.
                d.b(mediaPlayer, createExpression);
                mediaPlayer.start();
                return true;
            default:
                // Any mode outside 0 to 2 throws a NullPointerException.
                throw null;
        }
    }
}
