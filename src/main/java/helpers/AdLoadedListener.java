/*
 * When the interstitial finishes loading, stores it in the splash activity's interstitialAd field.
 * No failure callback is overridden, so after a failed load the field keeps whatever it held
 * before.
 */
package helpers;

import com.fendatix.timewrapcam.SplashActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the splash screen's interstitial once it has loaded.
 */
public final class AdLoadedListener extends InterstitialAdLoadCallback {

    public final SplashActivity activity;

    public AdLoadedListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
    }
}
