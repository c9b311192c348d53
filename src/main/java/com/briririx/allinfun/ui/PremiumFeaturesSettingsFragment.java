/*
 * Shows the premium features screen purely from its XML preference resource; no entries are looked
 * up or given listeners in code.
 */
package com.briririx.allinfun.ui;

import android.os.Bundle;

import com.briririx.allinfun.free.R;

import androidx.preference.PreferenceFragmentCompat;

public final class PremiumFeaturesSettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        setPreferencesFromResource(R.xml.premium_features_settings, str);
    }
}
