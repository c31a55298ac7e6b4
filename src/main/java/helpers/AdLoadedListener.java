package helpers;

import com.fendatix.timewrapcam.SplashActivity;

/**
 * Keeps the splash screen's interstitial once it has loaded.
 */
public final class AdLoadedListener extends o5.b_2 {

    public final SplashActivity activity;

    public AdLoadedListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(Object ad) {
        activity.interstitialAd = (o5.a_2) ad;
    }
}
