// Stand-in for the Mobile Ads flag definitions (the ad SDK is not served): every flag is off.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class al {
    public static final al w9 = new al(Boolean.FALSE);

    public final Object value;

    public al(Object value) {
        this.value = value;
    }

    /** Loads the flags for this context. */
    public static void a(Context context) {
    }
}
