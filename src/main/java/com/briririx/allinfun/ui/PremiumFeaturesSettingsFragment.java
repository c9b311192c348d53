package com.briririx.allinfun.ui;

import android.os.Bundle;

import com.briririx.allinfun.free.R;

import l.r.f;

public final class PremiumFeaturesSettingsFragment extends f {
    @Override
    public void U() {
        super.U();
    }

    /**
     * Only inflates the layout; no summaries or listeners are attached.
     */
    @Override
    public void A0(Bundle bundle, String str) {
        C0(R.xml.premium_features_settings, str);
    }
}
