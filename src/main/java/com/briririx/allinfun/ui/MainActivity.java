package com.briririx.allinfun.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.DetailPagerAdapter;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.works.NotificationWorker;
import com.google.android.material.tabs.TabLayout;

import i.d.b.a.a.p;
import i.d.b.a.e.a.jk;
import i.d.b.a.e.a.jm2;
import i.d.b.a.e.a.k0;
import i.d.b.a.e.a.lm2;
import i.d.b.a.e.a.mm2;
import i.d.b.a.e.a.om2;
import i.d.b.a.e.a.sa;
import i.d.b.a.e.a.sj2;
import i.d.b.a.e.a.x;
import i.d.b.a.e.a.za;
import i.d.b.b.a0.c;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import l.b.c.j_2;
import l.b0.f;
import l.b0.m_2;
import l.b0.u;
import l.b0.x.g;
import l.b0.x.l_2;

import m.l.b.d;

import unnamed.RebootDialogClickListener;
import unnamed.TutorialDialogListener;

/**
 * Main screen. It starts ads initialization, builds the tabbed pager, shows the first-run dialogs
 * and schedules the daily notification work.
 */
public final class MainActivity extends j_2 {
    /**
     * Launch counter kept in preferences. Once it passes 100 it wraps to 10, so it never returns
     * to 1.
     */
    public int enterCount;
    public HashMap viewCache;

    /**
     * Each id is looked up once and cached. A null result is stored, but since get returns null it
     * is looked up again on the next call.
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
        w((Toolbar) findCachedView(R.id.mainToolbar));
        jm2 settingManager = jm2.e();
        EmptyInitListener emptyInitListener = EmptyInitListener.INSTANCE;
        // d is set inside the lock before any init work. A later onCreate then only queues the
        // listener instead of starting initialization again.
        synchronized (settingManager.b) {
            if (settingManager.d) {
                jm2.e().a_4.add(emptyInitListener);
            } else if (settingManager.e) {
                settingManager.a();
            } else {
                settingManager.d = true;
                jm2.e().a_4.add(emptyInitListener);
                try {
                    // keeps the RemoteException handler reachable
                    if (false) {
                        throw (RemoteException) null;
                    }
                    if (sa.b == null) {
                        sa.b = new sa();
                    }
                    sa.b.a(this, null);
                    settingManager.d(this);
                    settingManager.c.I0(settingManager.new a(null));
                    settingManager.c.C4(new za());
                    settingManager.c.P();
                    settingManager.c.l6(null, new i.d.b.a.c.b<>(new mm2(settingManager, this)));
                    Objects.requireNonNull(settingManager.g);
                    Objects.requireNonNull(settingManager.g);
                    k0.a(this);
                    x<Boolean> initFlag = k0.R2;
                    if (!sj2.j.f.a(initFlag).booleanValue() && !settingManager.b().endsWith("0")) {
                        p.W2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h = new om2(settingManager);
                        jk.b.post(new lm2(settingManager, emptyInitListener));
                    }
                } catch (RemoteException ex) {
                    // A RemoteException is only logged; onCreate goes on to build the UI.
                    p.I2("MobileAdsSettingManager initialization failed", ex);
                }
            }
        }
        DetailPagerAdapter detailPagerAdapter = new DetailPagerAdapter(this);
        ViewPager2 viewPager2 = (ViewPager2) findCachedView(R.id.mainViewPager);
        d.b(viewPager2, "mainViewPager");
        viewPager2.setAdapter(detailPagerAdapter);
        ViewPager2 swipePager = (ViewPager2) findCachedView(R.id.mainViewPager);
        d.b(swipePager, "mainViewPager");
        // Swiping is off, so tapping a tab is the only way to change page.
        swipePager.setUserInputEnabled(false);
        new c((TabLayout) findCachedView(R.id.mainTabLayout), (ViewPager2) findCachedView(R.id.mainViewPager), new c.b() {
            @Override
            public final void a(TabLayout.g tab, int position) {
                int titleRes = R.string.movies_user;
                Activity activity;
                // Only position 1 gets the series title; every other position shows the movies
                // title.
                if (position != 0 && position == 1) {
                    activity = MainActivity.this;
                    titleRes = R.string.series_user;
                } else {
                    activity = MainActivity.this;
                }
                tab.a(activity.getString(titleRes));
            }
        }).a();
        SharedPreferences preferences = l.r.j_2.a(this);
        // The flag defaults to true, so the dialog appears on every launch until the flag is
        // stored as false.
        if (preferences.getBoolean(getString(R.string.firstTutorialDialogKey), true)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.firstTutorialTitle));
            builder.setPositiveButton(getString(R.string.yesButton), new TutorialDialogListener(0, this, preferences));
            builder.setNegativeButton(getString(R.string.noButton), new TutorialDialogListener(1, this, preferences));
            AlertDialog dialog = builder.create();
            // Touching outside does not dismiss it, so the user answers with a button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
        SharedPreferences rebootPreferences = l.r.j_2.a(this);
        // When both flags are set, both dialogs are shown in this same onCreate, the reboot
        // warning last.
        if (rebootPreferences.getBoolean(getString(R.string.deviceRebootDialogKey), true)) {
            AlertDialog.Builder rebootBuilder = new AlertDialog.Builder(this);
            rebootBuilder.setTitle(getString(R.string.warning));
            View warningView = getLayoutInflater().inflate(R.layout.device_reboot_warning, null);
            rebootBuilder.setView(warningView);
            rebootBuilder.setPositiveButton(getString(R.string.gotIt), new RebootDialogClickListener(0, this, rebootPreferences));
            // The battery optimization button is offered only from API 23, where that setting
            // exists.
            if (Build.VERSION.SDK_INT >= 23) {
                rebootBuilder.setNegativeButton(getString(R.string.disable_battery_optimization_button), new RebootDialogClickListener(1, this, rebootPreferences));
            }
            AlertDialog rebootDialog = rebootBuilder.create();
            rebootDialog.setCanceledOnTouchOutside(false);
            rebootDialog.show();
        }
        SharedPreferences counterPreferences = l.r.j_2.a(this);
        // Example: a stored 100 becomes 101 and is reset to 10, so the random time below is picked
        // only on the very first launch.
        this.enterCount = counterPreferences.getInt(getString(R.string.enterCounter), 0) + 1;
        if (this.enterCount > 100) {
            this.enterCount = 10;
        }
        SharedPreferences.Editor edit = counterPreferences.edit();
        edit.putInt(getString(R.string.enterCounter), this.enterCount);
        // The counter is written before the time block, which reuses the same editor and applies
        // again.
        edit.apply();
        if (this.enterCount == 1) {
            // first launch: pick a random notification time between 17:00 and 19:59
            int randomHour = new Random().nextInt(3) + 17;
            edit.putInt(getString(R.string.notificationHour), randomHour);
            int randomMinute = new Random().nextInt(60);
            edit.putInt(getString(R.string.notificationMinute), randomMinute);
            edit.apply();
        }
        // apply updates the in-memory values at once, so on first launch these reads see the
        // random time. 18:30 is used only when nothing is stored.
        int hour = counterPreferences.getInt(getString(R.string.notificationHour), 18);
        int minute = counterPreferences.getInt(getString(R.string.notificationMinute), 30);
        Calendar now = Calendar.getInstance();
        d.b(now, "Calendar.getInstance()");
        long nowMillis = now.getTimeInMillis();
        // Fields 11, 12 and 5 are HOUR_OF_DAY, MINUTE and DAY_OF_MONTH. A target now or within the
        // next minute moves to tomorrow. With target 18:30, 18:29 goes to tomorrow and 18:28 stays
        // today.
        if (now.get(11) > hour || (now.get(11) == hour && now.get(12) + 1 >= minute)) {
            now.add(5, 1);
        }
        // Seconds are left as they are, so the delay is a whole number of minutes. Example: at
        // 17:10:42 with target 18:30, the delay is 80 minutes.
        now.set(11, hour);
        now.set(12, minute);
        long initialDelay = now.getTimeInMillis() - nowMillis;
        l.b0.c.a constraintsBuilder = new l.b0.c.a();
        // The work runs only while the network is connected.
        constraintsBuilder.a = m_2.CONNECTED;
        l.b0.c constraints = new l.b0.c(constraintsBuilder);
        d.b(constraints, "Constraints.Builder()\n  …TED)\n            .build()");
        // Repeats once a day after the initial delay.
        u.a workRequestBuilder = new l.b0.p.a(NotificationWorker.class, 1L, TimeUnit.DAYS);
        l.b0.x.s.p workSpec = workRequestBuilder.b;
        workSpec.j = constraints;
        workSpec.g = TimeUnit.MILLISECONDS.toMillis(initialDelay);
        // Current time plus the delay must fit in a long.
        if (Long.MAX_VALUE - System.currentTimeMillis() <= workRequestBuilder.b.g) {
            throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
        }
        workRequestBuilder.c.add("NotificationWorker");
        u workRequest = workRequestBuilder.a();
        d.b(workRequest, "PeriodicWorkRequestBuild\u2026er\")\n            .build()");
        l.b0.p periodicWorkRequest = (l.b0.p) workRequest;
        l_2 workManager = l_2.b(this);
        Objects.requireNonNull(workManager);
        // KEEP under the unique name leaves any already enqueued schedule in place. The delay
        // computed on later launches is then not applied.
        new g(workManager, "NotificationWorker", f.KEEP, Collections.singletonList(periodicWorkRequest), null).a();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        d.b(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // A null item throws before any dispatch.
        if (menuItem == null) {
            d.f("item");
            throw null;
        }
        // Ids not listed here fall through to the superclass.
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
