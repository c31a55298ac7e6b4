// Stand-in for the Mobile Ads banner size (the ad SDK is not served).
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public final int width;

    public AdSize(int width) {
        this.width = width;
    }

    /** The adaptive banner size for a width in dp. */
    public static AdSize getAdaptiveSize(Context context, int width) {
        return new AdSize(width);
    }
}
