/*
 * Drives MainActivity under Robolectric and checks its launcher duties: the toolbar menu and
 * two-tab pager, the menu items that start their screens, the two first-run dialogs and the
 * preference flags their buttons store, the launch counter and notification time it writes, and
 * the daily worker it enqueues. Preferences and WorkManager state are read back through the
 * application context, so each check sees what the activity itself wrote during setup().
 */
package com.briririx.allinfun.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import androidx.viewpager2.widget.ViewPager2;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.briririx.allinfun.free.R;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launcher screen's jobs, through the real MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Reads the application's default preferences, the store the activity writes, so assertions
     * see its writes directly.
     */
    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Preference keys are string resources, so tests resolve them here instead of repeating the
     * literals.
     */
    private String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void startShowsToolbarMenuAndTwoTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.mainToolbar);
        Menu menu = toolbar.getMenu();
        // Four entries, one for each id checked in menuItemsOpenTheirScreens.
        assertEquals(4, menu.size());
        TabLayout tabs = activity.findViewById(R.id.mainTabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(str(R.string.movies_user), tabs.getTabAt(0).getText().toString());
        assertEquals(str(R.string.series_user), tabs.getTabAt(1).getText().toString());
        ViewPager2 pager = activity.findViewById(R.id.mainViewPager);
        // Swiping between tabs is switched off, so the pager moves only through the tabs.
        assertFalse(pager.isUserInputEnabled());
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = ((Toolbar) activity.findViewById(R.id.mainToolbar)).getMenu();
        // ids and screens are paired by index, so the two arrays must keep the same order and
        // length.
        int[] ids = {R.id.mainOnesMissedButton, R.id.mainSettings, R.id.mainStatisticsButton, R.id.mainUpcomingButton};
        Class<?>[] screens = {OnesMissedActivity.class, SettingsActivity.class, StatisticsActivity.class, UpcomingOnesActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertTrue(activity.onOptionsItemSelected(menu.findItem(ids[i])));
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own item started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void firstRunDialogsStoreTheirFlags() {
        Robolectric.buildActivity(MainActivity.class).setup();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // A fresh install shows both dialogs on the first setup(), with the tutorial at index 0
        // and the reboot notice at index 1.
        assertEquals(2, shown.size());
        AlertDialog tutorial = (AlertDialog) shown.get(0);
        AlertDialog reboot = (AlertDialog) shown.get(1);
        tutorial.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        reboot.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the button handlers finish before the flags are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The default is true, so a missing key fails just like a key that is still on.
        assertFalse(prefs().getBoolean(str(R.string.firstTutorialDialogKey), true));
        assertFalse(prefs().getBoolean(str(R.string.deviceRebootDialogKey), true));
        // reset() clears the shown-dialog list, so the emptiness check below covers only the
        // second launch.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void dialogsOtherButtonsOpenTheVideoAndBatterySettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        ((AlertDialog) shown.get(0)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ((AlertDialog) shown.get(1)).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The battery optimisation settings and the video link are read back in this order, and
        // both flags end up cleared with the opposite buttons too.
        assertEquals(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("vnd.youtube:3cdykVFiRtQ", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(prefs().getBoolean(str(R.string.firstTutorialDialogKey), true));
        assertFalse(prefs().getBoolean(str(R.string.deviceRebootDialogKey), true));
    }

    @Test
    public void launchCounterAndNotificationTime() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The first launch counts one entry, and the default of 0 makes a missing key fail.
        assertEquals(1, prefs().getInt(str(R.string.enterCounter), 0));
        int hour = prefs().getInt(str(R.string.notificationHour), -1);
        int minute = prefs().getInt(str(R.string.notificationMinute), -1);
        // The notification time falls between 17:00 and 19:59, and the -1 defaults make a missing
        // key fail these ranges.
        assertTrue(hour >= 17 && hour <= 19);
        assertTrue(minute >= 0 && minute <= 59);
        prefs().edit().putInt(str(R.string.enterCounter), 100).apply();
        Robolectric.buildActivity(MainActivity.class).setup();
        // One more launch rewrites a stored 100 as 10.
        assertEquals(10, prefs().getInt(str(R.string.enterCounter), 0));
        // The hour from the first launch survives the second, so an existing notification time is
        // kept instead of being picked again.
        assertEquals(hour, prefs().getInt(str(R.string.notificationHour), -1));
    }

    @Test
    public void schedulesTheDailyWorkerOnce() throws Exception {
        // Two launches still leave a single entry under the unique work name, so scheduling adds
        // no second copy.
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        List<WorkInfo> infos = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("NotificationWorker").get();
        assertEquals(1, infos.size());
        assertNotNull(infos.get(0));
        // The worker carries its name as a tag and waits in ENQUEUED for its first run.
        assertTrue(infos.get(0).getTags().contains("NotificationWorker"));
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());
    }
}
