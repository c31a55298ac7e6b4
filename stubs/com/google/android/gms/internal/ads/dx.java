// Stand-in for the Mobile Ads native-ad listener wrapper (the ad SDK is not served).
package com.google.android.gms.internal.ads;

import s5.b_2;

public final class dx {
    public final b_2.OnNativeAdLoadedListener a;

    public dx(b_2.OnNativeAdLoadedListener listener) {
        a = listener;
    }
}
