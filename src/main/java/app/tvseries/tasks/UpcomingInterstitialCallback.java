/*
 * Handles the result of an interstitial ad load for UpcomingOnesActivity: on success it stores the
 * ad on the activity and shows it at once, and on failure it clears the stored ad. It relies on
 * the activity's activity field being set before the load completes.
 */
package app.tvseries.tasks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import android.app.Activity;

import com.briririx.allinfun.ui.UpcomingOnesActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listens to the interstitial ad events.
 */
public final class UpcomingInterstitialCallback extends InterstitialAdLoadCallback {
    public final UpcomingOnesActivity activity;

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        InterstitialAd interstitialAd = ad;
        if (interstitialAd == null) {
            Intrinsics.checkNotNullParameter(null, "interstitialAd");
            throw null;
        }

        // The ad is stored before it is shown, so the activity keeps a reference to the ad on
        // screen.
        this.activity.interstitialAd = interstitialAd;
        Activity activity = this.activity.activity;
        // UpcomingOnesActivity sets this field at the start of onCreate; if it were still null,
        // the ad is not shown and UninitializedPropertyAccessException is thrown.
        if (activity != null) {
            interstitialAd.show(activity);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load leaves no earlier ad in the field.
        this.activity.interstitialAd = null;
    }

    public UpcomingInterstitialCallback(UpcomingOnesActivity activity) {
        this.activity = activity;
    }
}
