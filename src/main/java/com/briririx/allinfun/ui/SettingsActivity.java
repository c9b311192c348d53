package com.briririx.allinfun.ui;

import android.os.Bundle;

import com.briririx.allinfun.free.R;

import l.b.c.j_2;
import l.l.c.r;

public final class SettingsActivity extends j_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before the fragment transaction, so the settings container view
        // exists when the fragment is added.
        setContentView(R.layout.activity_settings);
        r fragmentManager = n();
        l.l.c.a fragmentTransaction = new l.l.c.a(fragmentManager);
        fragmentTransaction.g(R.id.mainSettingsFragmentContainer, new MainSettingsFragment(), (String)null, 1);
        fragmentTransaction.e();
    }
}
