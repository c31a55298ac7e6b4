// Stand-in for the Mobile Ads native-ad listener wrapper (the ad SDK is not served).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class dx {
    public final NativeAd.OnNativeAdLoadedListener a;

    public dx(NativeAd.OnNativeAdLoadedListener listener) {
        a = listener;
    }
}
