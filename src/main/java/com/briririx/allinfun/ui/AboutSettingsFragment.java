/*
 * Loads the about screen from its XML resource and wires its entries: the version entry gets a
 * fixed summary, and four entries each get a LinkClickListener. The listener's mode number picks
 * the action: 0 for the tutorial, 1 for the premium upgrade, 2 for contact and 3 for the FAQ.
 */
package com.briririx.allinfun.ui;

import android.os.Bundle;

import androidx.preference.Preference;

import com.briririx.allinfun.free.R;

import androidx.preference.PreferenceFragmentCompat;

public final class AboutSettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.about_settings_layout, rootKey);
        // findPreference returns null when the key is not in the loaded XML, so each entry is
        // null-checked and a missing one is simply left unwired.
        Preference versionPreference = findPreference(getString(R.string.version_preference_key));
        if (versionPreference != null) {
            String versionNumber = "4.0-free";
            versionPreference.setSummary(versionNumber);
        }
        Preference tutorialPreference = findPreference(getString(R.string.tutorial_preference_key));
        if (tutorialPreference != null) {
            // The fragment itself is passed as owner, and LinkClickListener casts it back to
            // AboutSettingsFragment to start activities and read strings.
            tutorialPreference.setOnPreferenceClickListener(new LinkClickListener(0, this));
        }
        Preference premiumFeaturesPreference = findPreference(getString(R.string.update_premium_features_preference_key));
        if (premiumFeaturesPreference != null) {
            premiumFeaturesPreference.setOnPreferenceClickListener(new LinkClickListener(1, this));
        }
        Preference contactPreference = findPreference(getString(R.string.contact_preference_key));
        if (contactPreference != null) {
            contactPreference.setOnPreferenceClickListener(new LinkClickListener(2, this));
        }
        Preference faqPreference = findPreference(getString(R.string.faq_preference_key));
        if (faqPreference != null) {
            faqPreference.setOnPreferenceClickListener(new LinkClickListener(3, this));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
