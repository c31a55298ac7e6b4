// Stand-in for a Mobile Ads internal task (the ad SDK is not served): it tells its callback nothing.
package l5;

import com.google.android.gms.internal.ads.zf0;

public final class e3_2 implements Runnable {
    public final int kind;
    public final zf0 callback;

    public e3_2(int kind, zf0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
