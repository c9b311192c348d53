/*
 * Shows tabs for movies and TV series under the upcoming title and, on some visits, requests an
 * interstitial ad. onCreate first counts visits in default SharedPreferences and requests an ad
 * whenever the count reaches a multiple of seven. UpcomingInterstitialCallback then stores the
 * loaded ad in interstitialAd and shows it over the activity held in activity. The rest of
 * onCreate sets the toolbar, attaches TabPagerAdapter to the ViewPager2 and titles the tabs.
 */
package com.briririx.allinfun.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.briririx.allinfun.free.R;
import com.google.android.material.tabs.TabLayout;

import app.adapters.TabPagerAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.tvseries.tasks.UpcomingInterstitialCallback;
import app.tvseries.tasks.UpcomingOnesListener;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;


import kotlin.jvm.internal.Intrinsics;

public final class UpcomingOnesActivity extends AppCompatActivity {
    /**
     * Set by UpcomingInterstitialCallback when an ad loads and cleared when a load fails.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set to this at the start of onCreate, before any ad request, because the load callback shows
     * the ad on it.
     */
    public Activity activity;
    /**
     * Visit count, kept across launches in the default preferences and raised by one on each
     * onCreate, including recreations.
     */
    public int adCounter;
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Reads the stored count, defaulting to 0 on first launch, adds one and writes the result
        // back with apply, which saves in the background.
        this.adCounter = preferences.getInt(getString(R.string.upcoming_ones_ad_counter),
                0);
        adCounter = adCounter + 1;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(getString(R.string.upcoming_ones_ad_counter), adCounter);
        editor.apply();
        // Every seventh visit loads an interstitial ad
        if (adCounter % 7 == 0) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest, new UpcomingInterstitialCallback(this));
            // The full-screen listener is attached only when the field already holds an ad at this
            // point; the ad from this request reaches the field later, through the callback.
            InterstitialAd interstitialAd = this.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(new UpcomingOnesListener(this));
            }
        }

        setContentView(R.layout.activity_upcoming_ones);
        Toolbar toolbar = (Toolbar) findCachedView(R.id.upcomingOnesToolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "upcomingOnesToolbar");
        toolbar.setTitle((CharSequence) getString(R.string.upcoming));
        setSupportActionBar((Toolbar) findCachedView(R.id.upcomingOnesToolbar));
        TabPagerAdapter adapter = new TabPagerAdapter(this);
        ViewPager2 viewPager = (ViewPager2) findCachedView(R.id.upcomingOnesViewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "upcomingOnesViewPager");
        viewPager.setAdapter(adapter);
        (new TabLayoutMediator((TabLayout) findCachedView(R.id.upcomingOnesTabLayout), (ViewPager2) findCachedView(R.id.upcomingOnesViewPager),
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public final void onConfigureTab(TabLayout.Tab tab, int position) {
                        String title;
                        // Position 1 gets the TV series title and every other position the movies
                        // title.
                        if (position == 1) {
                            title = UpcomingOnesActivity.this.getString(R.string.series_user);
                        } else {
                            title = UpcomingOnesActivity.this.getString(R.string.movies_user);
                        }
                        tab.setText(title);
                    }
                })).attach();
    }

    /**
     * Returns the view for an id, calling findViewById only on the first request. A null result is
     * stored but reads as a miss, so a later call searches again.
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
