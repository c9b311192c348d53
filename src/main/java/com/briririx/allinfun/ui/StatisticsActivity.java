/*
 * Shows the user's statistics in tabs titled for movies and TV series, with a share action that
 * sends the selected tab's summary as plain text. onCreate sets the toolbar, attaches
 * ContentPagerAdapter to the ViewPager2 and links it to the TabLayout. onCreateOptionsMenu adds
 * the menu, and onOptionsItemSelected builds the share intent from text kept in default
 * SharedPreferences. Views are looked up through findCachedView, which keeps a map from view id to
 * view.
 */
package com.briririx.allinfun.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.briririx.allinfun.free.R;
import com.google.android.material.tabs.TabLayout;

import app.adapters.ContentPagerAdapter;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;


import kotlin.jvm.internal.Intrinsics;

public final class StatisticsActivity extends AppCompatActivity {
    /**
     * Created on first use by findCachedView; maps a boxed view id to the view found for it.
     */
    public HashMap viewCache;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }
        // Items other than the share item go to the default handling, and its return value is
        // passed back.
        if (item.getItemId() != R.id.statisticsShare) {
            return super.onOptionsItemSelected(item);
        }
        TabLayout tabLayout = (TabLayout) findCachedView(R.id.statisticsTabLayout);
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        // Both share texts are read from the default preferences under keys named by string
        // resources; a key that was never written gives an empty message.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The first tab shares the movie statistics, any other the TV series ones
        String shareText;
        if (selectedTabPosition == 0) {
            shareText = preferences.getString(getString(R.string.statistics_movie_share), "");
        } else {
            shareText = preferences.getString(getString(R.string.statistics_tv_series_share), "");
        }
        // The action and extra strings are the values of ACTION_SEND and EXTRA_TEXT; the chooser
        // is titled "Share".
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("text/plain");
        shareIntent.putExtra("android.intent.extra.TEXT", shareText);
        try {
            startActivity(Intent.createChooser(shareIntent, "Share"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.shareError), Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        Toolbar toolbar = (Toolbar) findCachedView(R.id.statisticsToolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "statisticsToolbar");
        toolbar.setTitle((CharSequence) getString(R.string.statistics));
        setSupportActionBar((Toolbar) findCachedView(R.id.statisticsToolbar));
        ContentPagerAdapter adapter = new ContentPagerAdapter(this);
        ViewPager2 viewPager = (ViewPager2) findCachedView(R.id.statisticsViewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "statisticsViewPager");
        viewPager.setAdapter(adapter);
        (new TabLayoutMediator((TabLayout) findCachedView(R.id.statisticsTabLayout), (ViewPager2) findCachedView(R.id.statisticsViewPager), new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public final void onConfigureTab(TabLayout.Tab tab, int position) {
                String title;
                // Position 1 gets the TV series title and every other position the movies title,
                // which agrees with the share choice where tab 0 is movies.
                if (position == 1) {
                    title = StatisticsActivity.this.getString(R.string.series_user);
                } else {
                    title = StatisticsActivity.this.getString(R.string.movies_user);
                }
                tab.setText(title);
            }
        })).attach();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.statistics, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    /**
     * Returns the view for an id and calls findViewById only on the first request for that id. A
     * null result is stored but still reads as a miss, so the next call searches again, for
     * example after the content view is set.
     */
    public View findCachedView(int viewId) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(viewId));
        if(view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }
}
