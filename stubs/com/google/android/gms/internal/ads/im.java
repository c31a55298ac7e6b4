// Stand-in for the Mobile Ads initialization flags (the ad SDK is not served): both are off.
package com.google.android.gms.internal.ads;

public final class im {
    public static final im a = new im(Boolean.FALSE);
    public static final im b = new im(Boolean.FALSE);

    private final Object value;

    public im(Object value) {
        this.value = value;
    }

    public Object d() {
        return value;
    }
}
