package app.tvseries.tasks;

import com.briririx.allinfun.ui.UpcomingOnesActivity;

public final class UpcomingOnesListener extends i.d.b.a.a.l_2 {
    public final UpcomingOnesActivity activity;

    // Drops the activity's reference to the ad.
    @Override
    public void c() {
        this.activity.interstitialAd = null;
    }

    /**
     * Only c() touches the activity; these two callbacks leave interstitialAd as it is.
     */
    @Override
    public void a() {
    }

    @Override
    public void b(i.d.b.a.a.a error) {
    }

    public UpcomingOnesListener(UpcomingOnesActivity upcomingOnesActivity) {
        this.activity = upcomingOnesActivity;
    }
}
