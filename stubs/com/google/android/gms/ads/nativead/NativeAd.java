// Stand-in for the Mobile Ads native ad (the ad SDK is not served): a plain ad with no assets.
package com.google.android.gms.ads.nativead;

public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
