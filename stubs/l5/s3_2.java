// Stand-in for the Mobile Ads listener wrapper (the ad SDK is not served).
package l5;

import com.google.android.gms.ads.AdListener;

public final class s3_2 {
    public final AdListener a;

    public s3_2(AdListener listener) {
        a = listener;
    }
}
