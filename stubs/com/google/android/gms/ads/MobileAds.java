// Stand-in for the Mobile Ads entry point (the ad SDK is not served).
package com.google.android.gms.ads;

import l5.r2_2;

public class MobileAds {
    /** Sets the request configuration every later request uses. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
        r2_2.c().g = configuration;
    }
}
