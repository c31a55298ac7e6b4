// Stand-in for the Mobile Ads video options wrapper (the ad SDK is not served).
package l5;

import com.google.android.gms.ads.VideoOptions;

public final class q3_2 {
    public final VideoOptions a;

    public q3_2(VideoOptions videoOptions) {
        a = videoOptions;
    }
}
