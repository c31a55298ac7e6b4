package com.fendatix.timewrapcam;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * All three overrides are empty. StartActivity passes it to
 * interstitialAd.setFullScreenContentCallback.
 */
public final class NoOpMediaCallback extends FullScreenContentCallback {

    @Override
    public final void onAdDismissedFullScreenContent() {}

    @Override
    public final void onAdShowedFullScreenContent() {}

    @Override
    public final void onAdImpression() {}
}
