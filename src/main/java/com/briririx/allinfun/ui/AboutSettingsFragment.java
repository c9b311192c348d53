package com.briririx.allinfun.ui;

import android.os.Bundle;

import androidx.preference.Preference;

import com.briririx.allinfun.free.R;

import l.r.f;

public final class AboutSettingsFragment extends f {
    @Override
    public void A0(Bundle savedInstanceState, String rootKey) {
        // The preferences are looked up only after this layout is inflated. Any key missing from
        // it returns null, so each listener below is attached behind a null check.
        C0(R.xml.about_settings_layout, rootKey);
        Preference versionPreference = g(C(R.string.version_preference_key));
        if (versionPreference != null) {
            String versionNumber = "4.0-free";
            versionPreference.P(versionNumber);
        }
        Preference tutorialPreference = g(C(R.string.tutorial_preference_key));
        if (tutorialPreference != null) {
            // The first argument picks the branch in LinkClickListener: 0 tutorial, 1 premium
            // page, 2 contact mail, 3 FAQ. It must stay in step with that switch.
            tutorialPreference.j = new LinkClickListener(0, this);
        }
        Preference premiumFeaturesPreference = g(C(R.string.update_premium_features_preference_key));
        if (premiumFeaturesPreference != null) {
            premiumFeaturesPreference.j = new LinkClickListener(1, this);
        }
        Preference contactPreference = g(C(R.string.contact_preference_key));
        if (contactPreference != null) {
            contactPreference.j = new LinkClickListener(2, this);
        }
        Preference faqPreference = g(C(R.string.faq_preference_key));
        if (faqPreference != null) {
            faqPreference.j = new LinkClickListener(3, this);
        }
    }

    @Override
    public void U() {
        super.U();
    }
}
