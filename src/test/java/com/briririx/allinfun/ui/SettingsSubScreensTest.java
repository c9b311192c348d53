/*
 * Robolectric tests for the three sub-screens of the settings, each reached from the main screen
 * through the helpers shared by SettingsActivityTest. open taps a row of the main screen and runs
 * the pending fragment transaction, so shown returns the new screen. choose stands in for a list
 * dialog and only sets a value the change listener accepted. The tests check summaries, stored
 * values, the sound preview player and the intents the About rows start.
 */
package com.briririx.allinfun.ui;

import static com.briririx.allinfun.ui.SettingsActivityTest.openSettings;
import static com.briririx.allinfun.ui.SettingsActivityTest.shown;
import static com.briririx.allinfun.ui.SettingsActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.briririx.allinfun.free.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The Notification, Premium features and About screens, reached from the main settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSubScreensTest {

    /**
     * Resolves an app string resource, used for both keys and expected texts.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Taps the row with this key and runs the queued transaction before reading the container, so
     * the sub-screen is returned.
     */
    private static PreferenceFragmentCompat open(SettingsActivity activity, String key) {
        tap(shown(activity), key);
        activity.getSupportFragmentManager().executePendingTransactions();
        return shown(activity);
    }

    /** Picks an entry of a list preference as its dialog does. */
    private static void choose(ListPreference preference, String value) {
        // A listener returning false leaves the stored value and the summary unchanged.
        if (preference.callChangeListener(value)) {
            preference.setValue(value);
        }
    }

    @Test
    public void notificationSettingsShowAndUpdateTheirValuesAndPreviewTheSound() {
        PreferenceFragmentCompat screen = open(openSettings(), "notification_settings");
        ListPreference movies = screen.findPreference(str(R.string.movie_notifications_key));
        ListPreference series = screen.findPreference(str(R.string.tv_series_notifications_key));
        ListPreference sound = screen.findPreference(str(R.string.notification_sound_key));
        // Each summary is the screen's summary text, " - ", then the current entry; the defaults
        // shown are seven days, three days and the first sound.
        assertEquals(str(R.string.movie_notifications_summary) + " - " + str(R.string.seven_days), movies.getSummary().toString());
        assertEquals(str(R.string.tv_series_notifications_summary) + " - " + str(R.string.three_days), series.getSummary().toString());
        assertEquals(str(R.string.notification_sound_summary) + " - " + str(R.string.sound1), sound.getSummary().toString());

        choose(movies, str(R.string.none));
        choose(series, str(R.string.seven_days));
        assertEquals(str(R.string.movie_notifications_summary) + " - " + str(R.string.none), movies.getSummary().toString());
        assertEquals(str(R.string.tv_series_notifications_summary) + " - " + str(R.string.seven_days), series.getSummary().toString());
        // The chosen value is saved in the default shared preferences under the preference's key,
        // and it is the same string the summary shows.
        assertEquals(str(R.string.none), androidx.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString(str(R.string.movie_notifications_key), null));

        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each media source is given a 500 ms length and no preparation delay, so the shadow
        // player can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Collects every player created from here on; exactly one in STARTED state means picking a
        // sound plays a single preview.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        choose(sound, str(R.string.sound2));
        assertEquals(str(R.string.notification_sound_summary) + " - " + str(R.string.sound2), sound.getSummary().toString());
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void premiumPageIsStatic() {
        PreferenceFragmentCompat screen = open(openSettings(), "premium_features_settings");
        // The screen holds exactly one preference, whose text is its summary.
        assertEquals(1, screen.getPreferenceScreen().getPreferenceCount());
        Preference info = screen.getPreferenceScreen().getPreference(0);
        assertEquals(str(R.string.premium_features_summary), info.getSummary().toString());
        // Not selectable, so a tap on it does nothing.
        assertFalse(info.isSelectable());
    }

    @Test
    public void aboutShowsTheVersionAndOpensItsLinks() {
        SettingsActivity activity = openSettings();
        PreferenceFragmentCompat screen = open(activity, "about_settings");
        assertEquals("4.0-free", screen.findPreference(str(R.string.version_preference_key)).getSummary().toString());

        // Each About row starts a view intent; only its data is compared.
        tap(screen, str(R.string.tutorial_preference_key));
        assertEquals(Uri.parse("vnd.youtube:3cdykVFiRtQ"), shadowOf(activity).getNextStartedActivity().getData());
        tap(screen, str(R.string.update_premium_features_preference_key));
        assertEquals("https://play.google.com/store/apps/details?id=com.briririx.allinfun.paid",
                shadowOf(activity).getNextStartedActivity().getDataString());
        tap(screen, str(R.string.faq_preference_key));
        assertEquals("https://www.help-center.example/p/faq.html", shadowOf(activity).getNextStartedActivity().getDataString());

        // Contact: no mail app, nothing opens; with one, a mail to support with the subject.
        tap(screen, str(R.string.contact_preference_key));
        // With no activity registered for a mailto SENDTO intent, the contact row starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        // Registers an activity for the mailto SENDTO intent, so the next tap finds a mail app to
        // open.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        tap(screen, str(R.string.contact_preference_key));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("AllinFun", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The first recipient address is the only one checked.
        assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0].equals("support@help-center.example"));
    }
}
