// Stand-in for the Mobile Ads native ad loader and its builder (the ad SDK is not served): a load
// answers on the main thread with a plain native ad, then onAdLoaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

import l5.g0_2;

public final class AdLoader {
    public final g0_2 delegate;

    public AdLoader(g0_2 delegate) {
        this.delegate = delegate;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (delegate.loadedListener != null)
                delegate.loadedListener.a.onNativeAdLoaded(new NativeAd());
            if (delegate.adListener != null)
                delegate.adListener.a.onAdLoaded();
        });
    }

    public static final class Builder {
        public final g0_2 b = new g0_2();

        public Builder(Context context, String adUnitId) {
        }

        public AdLoader build() {
            return new AdLoader(b);
        }
    }
}
