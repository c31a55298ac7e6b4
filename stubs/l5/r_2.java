// Stand-in for the Mobile Ads client flag store (the ad SDK is not served).
package l5;

import com.google.android.gms.internal.ads.al;

public final class r_2 {
    public static final r_2 d = new r_2();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(al flag) {
            return flag.value;
        }
    }
}
