/*
 * Shows the seasons of one TV series in tabs, driven by three string extras in the starting
 * intent: the series id, its title and its number of seasons. onCreate copies these into fields,
 * sets the title text to the series title followed by the seasons label, and gives
 * SeasonPagerAdapter the parsed season count and the id. A TabLayoutMediator then names each tab
 * by its season number, with the order of number and label depending on layout direction.
 * findCachedView keeps a map from view id to view, so later lookups skip findViewById.
 */
package com.briririx.allinfun.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.briririx.allinfun.free.R;
import com.google.android.material.tabs.TabLayout;

import app.adapters.SeasonPagerAdapter;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;


import kotlin.jvm.internal.Intrinsics;

public final class TvSeriesSeasonsActivity extends AppCompatActivity {
    /**
     * Each of these three fields is filled from its intent extra in onCreate and stays null when
     * that extra is absent.
     */
    public String tvSeriesId;
    public String tvSeriesTitle;
    public String tvSeriesNumSeasons;
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.activity_tv_series_seasons);
        // Fields are always filled from the intent, which recreation keeps. Each must be set by
        // the time it is read below, or that read throws.
        Intent intent = getIntent();
        if(intent.hasExtra(getString(R.string.tv_series_seasons_intent_key))) {
            // String.valueOf turns an extra that is present but null into the text "null", so the
            // field is set even then.
            tvSeriesId = String.valueOf(intent.getStringExtra(getString(R.string.tv_series_seasons_intent_key)));
        }

        if(intent.hasExtra(getString(R.string.tv_series_seasons_intent_key_name))) {
            tvSeriesTitle = String.valueOf(intent.getStringExtra(getString(R.string.tv_series_seasons_intent_key_name)));
        }

        if(intent.hasExtra(getString(R.string.tv_series_seasons_intent_key_num_seasons))) {
            tvSeriesNumSeasons = String.valueOf(intent.getStringExtra(getString(R.string.tv_series_seasons_intent_key_num_seasons)));
        }

        StringBuilder builder = new StringBuilder();
        String title = tvSeriesTitle;
        if(title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvSeriesTitle");
            throw null;
        }
        // For a series titled Foo this gives "Foo - " followed by the seasons string.
        String titleName = builder.append(title).append(" - ").append(getString(R.string.seasons)).toString();
        TextView titleText = (TextView) findCachedView(R.id.tvSeriesSeasonsTitleText);
        Intrinsics.checkNotNullExpressionValue(titleText, "tvSeriesSeasonsTitleText");
        titleText.setText((CharSequence)titleName);
        // The toolbar becomes the action bar; its title is not set here, the separate title text
        // view shows the name.
        setSupportActionBar((Toolbar) findCachedView(R.id.tvSeriesSeasonsToolbar));
        String numSeasons = tvSeriesNumSeasons;
        if(numSeasons == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvSeriesNumSeasons");
            throw null;
        }
        // The count must be a decimal integer string: "4" gives 4, while "four" or the text "null"
        // throws NumberFormatException.
        int seasonNumber = Integer.parseInt(numSeasons);
        String seriesId = tvSeriesId;
        if(seriesId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvSeriesId");
            throw null;
        }
        // The adapter receives the season count as a number and the series id as text.
        SeasonPagerAdapter adapter = new SeasonPagerAdapter(this, seasonNumber, seriesId);
        ViewPager2 viewPager = (ViewPager2) findCachedView(R.id.tvSeriesSeasonsViewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "tvSeriesSeasonsViewPager");
        viewPager.setAdapter(adapter);
        (new TabLayoutMediator((TabLayout) findCachedView(R.id.tvSeriesSeasonsTabLayout), (ViewPager2) findCachedView(R.id.tvSeriesSeasonsViewPager), new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public final void onConfigureTab(TabLayout.Tab lTab, int position) {
                StringBuilder tabTitle;
                // Right-to-left layouts put the season number before the label
                if(TvSeriesSeasonsActivity.this.getResources().getBoolean(R.bool.is_right_to_left)) {
                    tabTitle = new StringBuilder();
                    // Positions start at 0, so position 2 shows season 3; here the number and the
                    // label are joined with no space between them.
                    tabTitle.append(String.valueOf(position + 1));
                    tabTitle.append(TvSeriesSeasonsActivity.this.getString(R.string.season));
                } else {
                    tabTitle = new StringBuilder();
                    // Left-to-right form is label, a space, then the number, so position 0 reads
                    // as the label followed by " 1".
                    tabTitle.append(TvSeriesSeasonsActivity.this.getString(R.string.season));
                    tabTitle.append(" ");
                    tabTitle.append(position + 1);
                }
                lTab.setText(tabTitle.toString());
            }
        })).attach();
    }

    /**
     * Looks up a view by id once and keeps it in viewCache. A null result is stored but reads as a
     * miss, so a later call looks it up again.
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
