// Stand-in for the Mobile Ads native ad options (the ad SDK is not served).
package com.google.android.gms.internal.ads;

import l5.q3_2;

public final class kn {
    public kn(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
              int adChoicesPlacement, q3_2 videoOptions, boolean customMuteThisAd, int mediaAspectRatio,
              int swipeGestureDirection, boolean tapsAllowed, int reserved) {
    }
}
