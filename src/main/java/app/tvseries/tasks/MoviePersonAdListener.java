package app.tvseries.tasks;

import com.briririx.allinfun.ui.MoviePersonActivity;

public final class MoviePersonAdListener extends i.d.b.a.a.l_2 {
    public final MoviePersonActivity activity;

    @Override
    public void a() {
    }

    @Override
    public void b(i.d.b.a.a.a adError) {
    }

    @Override
    public void c() {
        // Only this callback changes state. It clears the activity's stored interstitial ad.
        activity.interstitialAd = null;
    }

    public MoviePersonAdListener(MoviePersonActivity moviePersonActivity) {
        this.activity = moviePersonActivity;
    }
}
