/*
 * Reacts to changes of the three notification settings, with the mode given at construction
 * choosing which one. Each mode rebuilds the entry's summary from the owner's summary string, " -
 * " and the new value, and mode 2 also plays a preview of the chosen sound. The owner must be a
 * NotificationSettingsFragment, since every branch casts to it for strings and a context.
 * Returning true lets the new value be saved.
 */
package com.briririx.allinfun.ui;

import android.media.MediaPlayer;
import android.media.RingtoneManager;

import androidx.preference.Preference;

import com.briririx.allinfun.free.R;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    /**
     * 0 is movies, 1 TV series and 2 sound; any other value throws a NullPointerException when a
     * change arrives.
     */
    public final int mode;
    public final Object owner;

    public PreferenceChangeListener(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullExpressionValue(preference, "preference");
                StringBuilder movieSummary = new StringBuilder();
                movieSummary.append(((NotificationSettingsFragment) this.owner).getString(R.string.movie_notifications_summary));
                movieSummary.append(" - ");
                // The new value is read through toString, so a null value would throw here.
                movieSummary.append(newValue.toString());
                preference.setSummary(movieSummary.toString());
                return true;
            case 1:
                Intrinsics.checkNotNullExpressionValue(preference, "preference");
                StringBuilder seriesSummary = new StringBuilder();
                seriesSummary.append(((NotificationSettingsFragment) this.owner).getString(R.string.tv_series_notifications_summary));
                seriesSummary.append(" - ");
                seriesSummary.append(newValue.toString());
                preference.setSummary(seriesSummary.toString());
                return true;
            case 2:
                Intrinsics.checkNotNullExpressionValue(preference, "preference");
                StringBuilder soundSummary = new StringBuilder();
                soundSummary.append(((NotificationSettingsFragment) this.owner).getString(R.string.notification_sound_summary));
                soundSummary.append(" - ");
                soundSummary.append(newValue.toString());
                preference.setSummary(soundSummary.toString());
                // play a preview of the chosen sound
                MediaPlayer mediaPlayer;
                String createExpression;
                // The sound is chosen by string match. A value equal to default_sound plays the
                // system default notification sound (RingtoneManager type 2 is TYPE_NOTIFICATION),
                // one equal to sound1 plays ringtone1, and any other value falls through to
                // ringtone2.
                if (Intrinsics.areEqual(newValue.toString(), ((NotificationSettingsFragment) this.owner).getString(R.string.default_sound))) {
                    mediaPlayer = MediaPlayer.create(((NotificationSettingsFragment) this.owner).getContext(), RingtoneManager.getDefaultUri(2));
                    createExpression = "MediaPlayer.create(conte\u2026nager.TYPE_NOTIFICATION))";
                } else if (Intrinsics.areEqual(newValue.toString(), ((NotificationSettingsFragment) this.owner).getString(R.string.sound1))) {
                    mediaPlayer = MediaPlayer.create(((NotificationSettingsFragment) this.owner).getContext(), R.raw.ringtone1);
                    createExpression = "MediaPlayer.create(context, R.raw.ringtone1)";
                } else {
                    mediaPlayer = MediaPlayer.create(((NotificationSettingsFragment) this.owner).getContext(), R.raw.ringtone2);
                    createExpression = "MediaPlayer.create(context, R.raw.ringtone2)";
                }
                // MediaPlayer.create returns null when the sound cannot be prepared, and this
                // check then throws instead of continuing.
                Intrinsics.checkNotNullExpressionValue(mediaPlayer, createExpression);
                // The player releases itself once playback ends, so no reference is kept; each
                // change creates a new player.
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
                return true;
            default:
                throw null;
        }
    }
}
