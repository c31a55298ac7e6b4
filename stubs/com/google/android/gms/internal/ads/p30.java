// Stand-in for the Mobile Ads logger (the ad SDK is not served).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class p30 {
    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void h(String message, Throwable e) {
        Log.w("Ads", message, e);
    }
}
