/*
 * Handles the result of an interstitial ad load for TvSeriesDetailActivity. A failed load clears
 * the activity's interstitialAd, so no earlier ad is kept. A successful load stores the ad first
 * and then shows it over the Activity held in the activity's activity field.
 */
package app.tvseries.tasks;

import android.app.Activity;

import com.briririx.allinfun.ui.TvSeriesDetailActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

/* Callback for interstitial ad load; stores the ad in the activity and shows it. */
public final class InterstitialAdCallback extends InterstitialAdLoadCallback {
    public final TvSeriesDetailActivity activity;

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        if (interstitialAd == null) {
            Intrinsics.checkNotNullParameter(null, "interstitialAd");
        }

        activity.interstitialAd = interstitialAd;
        Activity mActivity = activity.activity;
        if (mActivity == null) {
            // If that Activity was never set, UninitializedPropertyAccessException is thrown after
            // the ad is already stored but before it is shown.
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
        }

        interstitialAd.show(mActivity);
    }

    public InterstitialAdCallback(TvSeriesDetailActivity activity) {
        this.activity = activity;
    }
}
