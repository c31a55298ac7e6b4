package com.fendatix.timewrapcam;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listener for the preview banner. The override of onAdFailedToLoad ignores errorCode.
 */
public final class PreviewAdListener extends AdListener {

    public PreviewAdListener() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError errorCode) {
    }

}
