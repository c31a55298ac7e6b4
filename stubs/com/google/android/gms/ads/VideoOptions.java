// Stand-in for the Mobile Ads video options and their builder (the ad SDK is not served).
package com.google.android.gms.ads;

public final class VideoOptions {
    public VideoOptions(Builder builder) {
    }

    public static final class Builder {
    }
}
