// Stand-in for a Mobile Ads internal type (the ad SDK is not served).
package com.google.android.gms.internal.ads;

public class y31 {
}
