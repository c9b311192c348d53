/*
 * Full-screen ad callback for a TvSeriesDetailActivity whose only effect is to drop the activity's
 * stored interstitial ad once the ad is shown.
 */
package app.tvseries.tasks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.briririx.allinfun.ui.TvSeriesDetailActivity;

public final class TvSeriesAdCallback extends FullScreenContentCallback {
    public final TvSeriesDetailActivity activity;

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

    public TvSeriesAdCallback(TvSeriesDetailActivity tvSeriesDetailActivity) {
        this.activity = tvSeriesDetailActivity;
    }
}
