package app.tvseries.tasks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.briririx.allinfun.ui.UpcomingOnesActivity;

public final class UpcomingOnesListener extends FullScreenContentCallback {
    public final UpcomingOnesActivity activity;

    // Drops the activity's reference to the ad.
    @Override
    public void onAdShowedFullScreenContent() {
        this.activity.interstitialAd = null;
    }

    /**
     * Only onAdShowedFullScreenContent() touches the activity; these two callbacks leave interstitialAd as it is.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public UpcomingOnesListener(UpcomingOnesActivity upcomingOnesActivity) {
        this.activity = upcomingOnesActivity;
    }
}
