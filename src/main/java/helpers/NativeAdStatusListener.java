package helpers;

import com.google.android.gms.ads.AdListener;

/**
 * Listener of the home screen's native ad; load failures are ignored.
 */
public final class NativeAdStatusListener extends AdListener {
}
