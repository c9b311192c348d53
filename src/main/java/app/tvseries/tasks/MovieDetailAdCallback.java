/*
 * Receives the interstitial ad load result for a movie detail screen. On success it stores the ad
 * on the activity and shows it at once over the activity's hostActivity; on failure it clears the
 * stored ad.
 */
package app.tvseries.tasks;

import android.app.Activity;

import com.briririx.allinfun.ui.MovieDetailActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class MovieDetailAdCallback extends InterstitialAdLoadCallback {
  @Override
  public void onAdLoaded(InterstitialAd interstitialAd) {
    detailActivity.interstitialAd = interstitialAd;
    Activity hostActivity = this.detailActivity.hostActivity;
    interstitialAd.show(hostActivity);
  }

  @Override
  public void onAdFailedToLoad(LoadAdError adError) {
    // Null marks that no ad is loaded for this activity.
    detailActivity.interstitialAd = null;
  }

  public MovieDetailAdCallback(MovieDetailActivity detailActivity) {
    super();
    this.detailActivity = detailActivity;
  }

  public final MovieDetailActivity detailActivity;
}
