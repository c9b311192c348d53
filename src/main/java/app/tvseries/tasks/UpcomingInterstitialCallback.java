package app.tvseries.tasks;

import android.app.Activity;

import com.briririx.allinfun.ui.UpcomingOnesActivity;

/**
 * Listens to the interstitial ad events.
 */
public final class UpcomingInterstitialCallback extends i.d.b.a.a.a0.b {
    public final UpcomingOnesActivity activity;

    @Override
    public void b(Object ad) {
        i.d.b.a.a.a0.a interstitialAd = (i.d.b.a.a.a0.a) ad;
        if (interstitialAd == null) {
            m.l.b.d.f("interstitialAd");
            throw null;
        }

        // The ad is stored on the activity before the saved Activity is checked, so an unset field
        // throws after storing.
        this.activity.interstitialAd = interstitialAd;
        Activity activity = this.activity.activity;
        if (activity != null) {
            interstitialAd.c(activity);
        } else {
            m.l.b.d.g("mActivity");
            throw null;
        }
    }

    @Override
    public void a(i.d.b.a.a.n loadAdError) {
        // On a load error the field is cleared, so the activity passes no UpcomingOnesListener.
        this.activity.interstitialAd = null;
    }

    public UpcomingInterstitialCallback(UpcomingOnesActivity activity) {
        this.activity = activity;
    }
}
