/*
 * Full-screen ad callback for a MoviePersonActivity that reacts only when the ad is shown, by
 * dropping the activity's stored interstitial ad.
 */
package app.tvseries.tasks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.briririx.allinfun.ui.MoviePersonActivity;

public final class MoviePersonAdListener extends FullScreenContentCallback {
    public final MoviePersonActivity activity;

    @Override
    public void onAdDismissedFullScreenContent() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /**
     * Dismissal and show failure leave the field untouched, so an ad that failed to show stays
     * stored.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        activity.interstitialAd = null;
    }

    public MoviePersonAdListener(MoviePersonActivity moviePersonActivity) {
        this.activity = moviePersonActivity;
    }
}
