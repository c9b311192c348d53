/*
 * Handles interstitial ad loading for a MoviePersonActivity. A failed load clears the activity's
 * stored ad. A successful load stores the ad and shows it at once over the Activity held in the
 * activity's activity field.
 */
package app.tvseries.tasks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import android.app.Activity;

import com.briririx.allinfun.ui.MoviePersonActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MoviePersonAdLoadCallback extends InterstitialAdLoadCallback {
    public final MoviePersonActivity activity;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd obj) {
        InterstitialAd ad = obj;
        // A null ad throws at once with an exception naming the interstitialAd parameter.
        if (ad == null) {
            Intrinsics.checkNotNullParameter(null, "interstitialAd");
            throw null;
        }
        activity.interstitialAd = ad;
        MoviePersonActivity moviePersonActivity = activity;
        Activity activity = moviePersonActivity.activity;
        // If that field was never set, show is skipped and an exception naming mActivity is
        // thrown, although the ad is already stored in interstitialAd.
        if (activity != null) {
            ad.show(activity);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
    }

    public MoviePersonAdLoadCallback(MoviePersonActivity moviePersonActivity) {
        this.activity = moviePersonActivity;
    }
}
