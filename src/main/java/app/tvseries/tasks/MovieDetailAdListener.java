/*
 * Full-screen ad callback bound to one MovieDetailActivity: once the ad is shown it sets the
 * activity's interstitialAd to null, while dismissal and show failures do nothing.
 */
package app.tvseries.tasks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.briririx.allinfun.ui.MovieDetailActivity;

/**
 * Ad callback that clears the activity's interstitial ad reference.
 */
public final class MovieDetailAdListener extends FullScreenContentCallback {

    public final MovieDetailActivity activity;

    @Override
    public void onAdDismissedFullScreenContent() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    @Override
    public void onAdShowedFullScreenContent() {
        // Cleared at show time, so the activity no longer holds an ad that has already been
        // displayed.
        activity.interstitialAd = null;
    }

    public MovieDetailAdListener(final MovieDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
