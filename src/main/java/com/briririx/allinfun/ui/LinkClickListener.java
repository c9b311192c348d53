/*
 * Handles clicks on the about screen's entries, with the mode number given at construction
 * choosing among four actions. Each action builds an Intent and starts it through the owner, which
 * must be an AboutSettingsFragment. Modes 0, 1 and 3 open web content: mode 0 tries the YouTube
 * app before a browser, and modes 1 and 3 show a short error toast when nothing can open the link.
 * Mode 2 opens an email composer only if some app resolves it, and every handled click returns
 * true.
 */
package com.briririx.allinfun.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.preference.Preference;

import com.briririx.allinfun.free.R;

import kotlin.jvm.internal.Intrinsics;

public final class LinkClickListener implements Preference.OnPreferenceClickListener {
    /**
     * Action selector: 0 is the tutorial video, 1 the store page, 2 the contact email and 3 the
     * FAQ page; any other value reaches the default branch, which throws a NullPointerException.
     */
    public final int mode;
    /**
     * Typed as Object but cast to AboutSettingsFragment in every branch, so anything else fails
     * with ClassCastException on click.
     */
    public final Object owner;

    public LinkClickListener(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        PackageManager packageManager = null;
        switch (this.mode) {
            case 0:
                // Tutorial video: YouTube app first, browser as fallback
                Intent appIntent = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:3cdykVFiRtQ"));
                final Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com/watch?v=3cdykVFiRtQ"));
                try {
                    ((AboutSettingsFragment) this.owner).startActivity(appIntent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    ((AboutSettingsFragment) this.owner).startActivity(browserIntent);
                    return true;
                }
            case 1:
                Intent playStoreIntent = new Intent("android.intent.action.VIEW");
                playStoreIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.briririx.allinfun.paid"));
                try {
                    ((AboutSettingsFragment) this.owner).startActivity(playStoreIntent);
                    return true;
                } catch (ActivityNotFoundException e2) {
                    Context context = ((AboutSettingsFragment) this.owner).getContext();
                    // Toast duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, ((AboutSettingsFragment) this.owner).getString(R.string.viewError), 0).show();
                    return true;
                }
            case 2:
                String provider = "support@help-center.example";
                String[] addresses = new String[]{provider};
                Intent emailIntent = new Intent("android.intent.action.SENDTO");
                // A SENDTO intent with a bare mailto: URI narrows the handlers to email apps;
                // recipient and subject travel as extras.
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra("android.intent.extra.SUBJECT", "AllinFun");
                emailIntent.putExtra("android.intent.extra.EMAIL", addresses);
                Context emailContext = ((AboutSettingsFragment) this.owner).getContext();
                if (emailContext != null) {
                    packageManager = emailContext.getPackageManager();
                }
                // Without a context, packageManager stays null and control falls through to
                // throwNpe. When no app resolves the intent, nothing starts but the click still
                // counts as handled.
                if (packageManager != null) {
                    if (emailIntent.resolveActivity(packageManager) != null) {
                        ((AboutSettingsFragment) this.owner).startActivity(emailIntent);
                    }
                    return true;
                }
                Intrinsics.throwNpe();
                throw null;
            case 3:
                Intent faqIntent = new Intent("android.intent.action.VIEW");
                faqIntent.setData(Uri.parse("https://www.help-center.example/p/faq.html"));
                try {
                    ((AboutSettingsFragment) this.owner).startActivity(faqIntent);
                    return true;
                } catch (ActivityNotFoundException e3) {
                    Context context = ((AboutSettingsFragment) this.owner).getContext();
                    Toast.makeText(context, ((AboutSettingsFragment) this.owner).getString(R.string.viewError), 0).show();
                    return true;
                }
            default:
                throw null;
        }
    }
}
