// Stand-in for the Mobile Ads second-executor initialization task (the ad SDK is not served).
package l5;

import android.content.Context;

public final class p2_2 implements Runnable {
    private final r2_2 manager;
    private final Context context;

    public p2_2(r2_2 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.e(context);
    }
}
