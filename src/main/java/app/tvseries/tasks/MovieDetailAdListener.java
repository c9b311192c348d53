package app.tvseries.tasks;

import com.briririx.allinfun.ui.MovieDetailActivity;

/**
 * Ad callback that clears the activity's interstitial ad reference.
 */
public final class MovieDetailAdListener extends i.d.b.a.a.l_2 {

    public final MovieDetailActivity activity;

    @Override
    public void a() {
    }

    @Override
    public void b(i.d.b.a.a.a adError) {}

    /**
     * This is the only callback with an effect. Afterwards activity.interstitialAd is null, so
     * later uses must check for null.
     */
    @Override
    public void c() {
        activity.interstitialAd = null;
    }

    public MovieDetailAdListener(final MovieDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
