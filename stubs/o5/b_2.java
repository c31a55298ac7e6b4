// Stand-in for the Mobile Ads interstitial load callback (the ad SDK is not served).
package o5;

import com.google.android.gms.ads.LoadAdError;

public abstract class b_2 {
    /** Load failed. */
    public void c(LoadAdError loadAdError) {
    }

    /** Loaded: the ad is an o5.a_2. */
    public void d(Object ad) {
    }
}
