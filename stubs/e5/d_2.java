// Stand-in for the Mobile Ads native ad loader and its builder (the ad SDK is not served): a load
// answers on the main thread with a plain native ad, then onAdLoaded.
package e5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import l5.g0_2;

import s5.b_2;

public final class d_2 {
    public final g0_2 delegate;

    public d_2(g0_2 delegate) {
        this.delegate = delegate;
    }

    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (delegate.loadedListener != null)
                delegate.loadedListener.a.onNativeAdLoaded(new b_2());
            if (delegate.adListener != null)
                delegate.adListener.a.onAdLoaded();
        });
    }

    public static final class a_2 {
        public final g0_2 b = new g0_2();

        public a_2(Context context, String adUnitId) {
        }

        public d_2 a() {
            return new d_2(b);
        }
    }
}
