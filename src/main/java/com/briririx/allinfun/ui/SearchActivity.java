/*
 * Sets up the search screen with a titled toolbar and a three-tab pager fed by MainPagerAdapter2,
 * titled for movies, TV series and people. Swiping is turned off, so the page changes only when a
 * tab is selected. Views come from findCachedView, which stores each findViewById result in a
 * lazily created map keyed by id.
 */
package com.briririx.allinfun.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.MainPagerAdapter2;

import com.briririx.allinfun.free.R;
import com.google.android.material.tabs.TabLayout;

import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;


import kotlin.jvm.internal.Intrinsics;

public final class SearchActivity extends AppCompatActivity {
    public HashMap viewCache;

    /**
     * A null lookup is cached as well, but get then returns null, so the search repeats on the
     * next call. It finds nothing before setContentView has run.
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
        setContentView(R.layout.activity_search);
        Toolbar toolbar = (Toolbar) findCachedView(R.id.searchToolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "searchToolbar");
        // The title is set in code before the toolbar becomes the action bar.
        toolbar.setTitle(getString(R.string.search_title));
        setSupportActionBar((Toolbar) findCachedView(R.id.searchToolbar));
        MainPagerAdapter2 mainPagerAdapter2 = new MainPagerAdapter2(this);
        ViewPager2 viewPager2 = (ViewPager2) findCachedView(R.id.searchViewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager2, "searchViewPager");
        viewPager2.setAdapter(mainPagerAdapter2);
        ViewPager2 swipePager = (ViewPager2) findCachedView(R.id.searchViewPager);
        Intrinsics.checkNotNullExpressionValue(swipePager, "searchViewPager");
        swipePager.setUserInputEnabled(false);
        // attach needs the adapter set first, because the mediator builds one tab per adapter
        // item.
        new TabLayoutMediator((TabLayout) findCachedView(R.id.searchTabLayout), (ViewPager2) findCachedView(R.id.searchViewPager), new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public final void onConfigureTab(TabLayout.Tab tab, int position) {
                // Position 0 keeps the movie title, 1 gets the TV series title and 2 the person
                // header; any further position falls back to the movie title.
                int titleRes = R.string.movie_name;
                Activity activity;
                if (position != 0) {
                    if (position == 1) {
                        activity = SearchActivity.this;
                        titleRes = R.string.tv_series_name;
                    } else if (position == 2) {
                        activity = SearchActivity.this;
                        titleRes = R.string.person_name_header;
                    } else {
                        activity = SearchActivity.this;
                    }
                } else {
                    activity = SearchActivity.this;
                }
                tab.setText(activity.getString(titleRes));
            }
        }).attach();
    }
}
