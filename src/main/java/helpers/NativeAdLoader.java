package helpers;

import android.view.View;
import android.widget.FrameLayout;

import com.fendatix.timewrapcam.StartActivity;

/**
 * Keeps the loaded native ad on the home screen and shows its view in the ad frame.
 */
public final class NativeAdLoader implements s5.b_2.OnNativeAdLoadedListener {

    public final StartActivity activity;
    public final FrameLayout frameLayout;

    public NativeAdLoader(StartActivity activity, FrameLayout frameLayout) {
        this.activity = activity;
        this.frameLayout = frameLayout;
    }

    @Override
    public void onNativeAdLoaded(s5.b_2 ad) {
        activity.nativeAd = ad;
        frameLayout.removeAllViews();
        frameLayout.addView(new View(activity));
    }
}
