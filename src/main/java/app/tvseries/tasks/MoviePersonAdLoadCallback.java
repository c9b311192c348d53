package app.tvseries.tasks;

import android.app.Activity;

import com.briririx.allinfun.ui.MoviePersonActivity;

public final class MoviePersonAdLoadCallback extends i.d.b.a.a.a0.b {
    public final MoviePersonActivity activity;

    @Override
    public void a(i.d.b.a.a.n loadAdError) {
        // A failed load clears any ad stored earlier.
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object obj) {
        i.d.b.a.a.a0.a ad = (i.d.b.a.a.a0.a) obj;
        if (ad == null) {
            m.l.b.d.f("interstitialAd");
            throw null;
        }
        // The ad is stored before the host activity is checked. It therefore stays stored even
        // when that reference is null and the call ends in an exception.
        activity.interstitialAd = ad;
        MoviePersonActivity moviePersonActivity = activity;
        Activity activity = moviePersonActivity.activity;
        if (activity != null) {
            ad.c(activity);
        } else {
            m.l.b.d.g("mActivity");
            throw null;
        }
    }

    public MoviePersonAdLoadCallback(MoviePersonActivity moviePersonActivity) {
        this.activity = moviePersonActivity;
    }
}
