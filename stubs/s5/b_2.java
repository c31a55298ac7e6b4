// Stand-in for the Mobile Ads native ad (the ad SDK is not served): a plain ad with no assets.
package s5;

public class b_2 {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(b_2 ad);
    }
}
