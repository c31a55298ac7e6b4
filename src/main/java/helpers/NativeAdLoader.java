package helpers;

import android.view.View;
import android.widget.FrameLayout;

import com.fendatix.timewrapcam.StartActivity;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Keeps the loaded native ad on the home screen and shows its view in the ad frame.
 */
public final class NativeAdLoader implements NativeAd.OnNativeAdLoadedListener {

    public final StartActivity activity;
    public final FrameLayout frameLayout;

    public NativeAdLoader(StartActivity activity, FrameLayout frameLayout) {
        this.activity = activity;
        this.frameLayout = frameLayout;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        activity.nativeAd = ad;
        frameLayout.removeAllViews();
        frameLayout.addView(new View(activity));
    }
}
