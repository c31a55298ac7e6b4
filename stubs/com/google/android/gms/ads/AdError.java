// Stand-in for the Mobile Ads error (the ad SDK is not served).
package com.google.android.gms.ads;

public class AdError {
}
