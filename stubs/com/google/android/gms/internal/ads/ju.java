// Stand-in for the Mobile Ads adapter status (the ad SDK is not served).
package com.google.android.gms.internal.ads;

public final class ju {
}
