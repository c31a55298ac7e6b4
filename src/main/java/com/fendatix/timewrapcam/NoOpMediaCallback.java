package com.fendatix.timewrapcam;

import android.support.v4.media.a_2;

/**
 * All three overrides are empty. StartActivity passes it to interstitialAd.c.
 */
public final class NoOpMediaCallback extends a_2 {

    @Override
    public final void e() {}

    @Override
    public final void g() {}

    @Override
    public final void h() {}
}
