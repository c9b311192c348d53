/*
 * Shows a screen with a toolbar titled from resources and a two-tab pager fed by MainPagerAdapter,
 * with tab 1 titled for series and the rest for movies. Views are fetched through findCachedView,
 * which stores each findViewById result per id in a lazily created map.
 */
package com.briririx.allinfun.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.MainPagerAdapter;

import com.briririx.allinfun.free.R;
import com.google.android.material.tabs.TabLayout;

import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;


import kotlin.jvm.internal.Intrinsics;

public final class OnesMissedActivity extends AppCompatActivity {
    public HashMap viewCache;

    /**
     * Returns the cached view for the id or looks it up and stores it. A null result is stored as
     * well, but get then returns null, so the lookup repeats on the next call. It finds nothing
     * before setContentView has run.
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
        PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.activity_ones_missed);
        Toolbar toolbar = (Toolbar) findCachedView(R.id.onesMissedToolbar);
        // The check throws, naming the view, if the layout lacks the toolbar id.
        Intrinsics.checkNotNullExpressionValue(toolbar, "onesMissedToolbar");
        // The title is set in code, before the toolbar is passed to setSupportActionBar.
        toolbar.setTitle(getString(R.string.onesMissed));
        setSupportActionBar((Toolbar) findCachedView(R.id.onesMissedToolbar));
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(this);
        ViewPager2 viewPager2 = (ViewPager2) findCachedView(R.id.onesMissedViewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager2, "onesMissedViewPager");
        // User swiping is not turned off here, so both swipes and tab taps change the page.
        viewPager2.setAdapter(mainPagerAdapter);
        // attach must run after the adapter is set, because the mediator creates one tab per
        // adapter item and fails when the pager has no adapter.
        new TabLayoutMediator((TabLayout) findCachedView(R.id.onesMissedTabLayout), (ViewPager2) findCachedView(R.id.onesMissedViewPager), new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public final void onConfigureTab(TabLayout.Tab tab, int position) {
                // Position 1 gets the series title; all other positions get the movies title.
                int titleRes = R.string.movies_user;
                Activity activity;
                if (position != 0 && position == 1) {
                    activity = OnesMissedActivity.this;
                    titleRes = R.string.series_user;
                } else {
                    activity = OnesMissedActivity.this;
                }
                tab.setText(activity.getString(titleRes));
            }
        }).attach();
    }
}
