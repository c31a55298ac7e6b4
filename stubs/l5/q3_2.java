// Stand-in for the Mobile Ads video options wrapper (the ad SDK is not served).
package l5;

import e5.r_2;

public final class q3_2 {
    public final r_2 a;

    public q3_2(r_2 videoOptions) {
        a = videoOptions;
    }
}
