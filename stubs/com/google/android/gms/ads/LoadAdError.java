// Stand-in for the Mobile Ads load error (the ad SDK is not served).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
