// Stand-in for Facebook Audience Network (the ad SDK is not served): never initialized.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    public static boolean isInitialized(Context context) {
        return false;
    }
}
