/*
 * Builds the app's main screen and does its per-launch bookkeeping. onCreate sets the toolbar,
 * starts the ads SDK and attaches a two-tab pager. It then shows first-run dialogs whose flags
 * live in default shared preferences, counts launches, and schedules a daily NotificationWorker at
 * a stored time of day, asking for the notification permission where needed. The menu entries each
 * open another activity, and views are fetched through findCachedView so repeated lookups of one
 * id hit a map instead of the view tree.
 */
package com.briririx.allinfun.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.adapters.DetailPagerAdapter;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.works.NotificationWorker;
import com.google.android.material.tabs.TabLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import unnamed.RebootDialogClickListener;
import unnamed.TutorialDialogListener;

public final class MainActivity extends AppCompatActivity {
    /**
     * Launch counter mirrored to preferences; it runs from 1 to 100 and then wraps to 10, so it
     * equals 1 only on the very first launch.
     */
    public int enterCount;
    public HashMap viewCache;

    /**
     * Lazily creates the map, then returns the cached view for the id or looks it up and stores
     * it. A null lookup is stored too, but get then returns null again, so the next call searches
     * once more. It finds nothing before setContentView has run.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findCachedView(R.id.mainToolbar));
        // The ads SDK initializes once per process; a later onCreate only queues the listener.
        MobileAds.initialize(this, EmptyInitListener.INSTANCE);
        DetailPagerAdapter detailPagerAdapter = new DetailPagerAdapter(this);
        ViewPager2 viewPager2 = (ViewPager2) findCachedView(R.id.mainViewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager2, "mainViewPager");
        viewPager2.setAdapter(detailPagerAdapter);
        ViewPager2 swipePager = (ViewPager2) findCachedView(R.id.mainViewPager);
        Intrinsics.checkNotNullExpressionValue(swipePager, "mainViewPager");
        // Swiping is disabled, so pages change only when a tab is selected through the
        // TabLayoutMediator.
        swipePager.setUserInputEnabled(false);
        new TabLayoutMediator((TabLayout) findCachedView(R.id.mainTabLayout), (ViewPager2) findCachedView(R.id.mainViewPager), new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public final void onConfigureTab(TabLayout.Tab tab, int position) {
                // Position 1 gets the series title; every other position, including 0, gets the
                // movies title.
                int titleRes = R.string.movies_user;
                Activity activity;
                if (position != 0 && position == 1) {
                    activity = MainActivity.this;
                    titleRes = R.string.series_user;
                } else {
                    activity = MainActivity.this;
                }
                tab.setText(activity.getString(titleRes));
            }
        }).attach();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The dialog shows while the stored flag is true or absent, since the default is true; its
        // listeners receive the preferences so they can act on the choice.
        if (preferences.getBoolean(getString(R.string.firstTutorialDialogKey), true)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.firstTutorialTitle));
            builder.setPositiveButton(getString(R.string.yesButton), new TutorialDialogListener(0, this, preferences));
            builder.setNegativeButton(getString(R.string.noButton), new TutorialDialogListener(1, this, preferences));
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
        SharedPreferences rebootPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (rebootPreferences.getBoolean(getString(R.string.deviceRebootDialogKey), true)) {
            AlertDialog.Builder rebootBuilder = new AlertDialog.Builder(this);
            rebootBuilder.setTitle(getString(R.string.warning));
            View warningView = getLayoutInflater().inflate(R.layout.device_reboot_warning, null);
            rebootBuilder.setView(warningView);
            rebootBuilder.setPositiveButton(getString(R.string.gotIt), new RebootDialogClickListener(0, this, rebootPreferences));
            // The battery optimization button is added only on API 23 and above; below that, the
            // dialog offers just the confirm button.
            if (Build.VERSION.SDK_INT >= 23) {
                rebootBuilder.setNegativeButton(getString(R.string.disable_battery_optimization_button), new RebootDialogClickListener(1, this, rebootPreferences));
            }
            AlertDialog rebootDialog = rebootBuilder.create();
            rebootDialog.setCanceledOnTouchOutside(false);
            rebootDialog.show();
        }
        SharedPreferences counterPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.enterCount = counterPreferences.getInt(getString(R.string.enterCounter), 0) + 1;
        // Wrapping to 10 rather than 1 keeps the first-launch branch below from running again; for
        // example, a stored 100 becomes 101 and is reset to 10.
        if (this.enterCount > 100) {
            this.enterCount = 10;
        }
        SharedPreferences.Editor edit = counterPreferences.edit();
        edit.putInt(getString(R.string.enterCounter), this.enterCount);
        edit.apply();
        // The editor already applied the counter; reusing it here writes the time fields in a
        // second apply.
        if (this.enterCount == 1) {
            // first launch: pick a random notification time between 17:00 and 19:59
            int randomHour = new Random().nextInt(3) + 17;
            edit.putInt(getString(R.string.notificationHour), randomHour);
            int randomMinute = new Random().nextInt(60);
            edit.putInt(getString(R.string.notificationMinute), randomMinute);
            edit.apply();
        }
        // If no time was ever stored, 18:30 is used.
        int hour = counterPreferences.getInt(getString(R.string.notificationHour), 18);
        int minute = counterPreferences.getInt(getString(R.string.notificationMinute), 30);
        Calendar now = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(now, "Calendar.getInstance()");
        long nowMillis = now.getTimeInMillis();
        // Calendar fields 11, 12 and 5 are HOUR_OF_DAY, MINUTE and DAY_OF_MONTH. If the target has
        // passed or falls in the current or next minute, it moves to tomorrow. At 18:40 with a
        // target of 18:30, the date advances and the delay is 23 h 50 min; at 17:10 it stays today
        // with 1 h 20 min. Seconds and milliseconds are kept from now, so they cancel out in the
        // difference.
        if (now.get(11) > hour || (now.get(11) == hour && now.get(12) + 1 >= minute)) {
            now.add(5, 1);
        }
        now.set(11, hour);
        now.set(12, minute);
        long initialDelay = now.getTimeInMillis() - nowMillis;
        // The worker runs only while a network connection is available.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        Intrinsics.checkNotNullExpressionValue(constraints, "Constraints.Builder()\n  …TED)\n            .build()");
        // Repeats once a day after the initial delay. setInitialDelay rejects a delay for which
        // current time plus the delay does not fit in a long.
        PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(NotificationWorker.class, 1L, TimeUnit.DAYS)
                .setConstraints(constraints)
                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                .addTag("NotificationWorker")
                .build();
        Intrinsics.checkNotNullExpressionValue(periodicWorkRequest, "PeriodicWorkRequestBuild\u2026er\")\n            .build()");
        // With KEEP, an already queued NotificationWorker keeps its schedule, so the delay
        // computed here matters only when no such work exists yet.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("NotificationWorker", ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest);
        // From API 33 the worker may post its notifications only once this permission is granted.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // 33 is the request code that the permission result callback receives.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 33);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "menuInflater");
        // Returning true makes the inflated menu be displayed.
        menuInflater.inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // A null item throws here through the Kotlin null-parameter check.
        if (menuItem == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }
        // Each known menu id opens its activity and reports the event consumed; any other id goes
        // to the superclass.
        switch (menuItem.getItemId()) {
            case R.id.mainOnesMissedButton:
                startActivity(new Intent(this, OnesMissedActivity.class));
                return true;
            case R.id.mainSettings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            case R.id.mainStatisticsButton:
                startActivity(new Intent(this, StatisticsActivity.class));
                return true;
            case R.id.mainUpcomingButton:
                startActivity(new Intent(this, UpcomingOnesActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
}
