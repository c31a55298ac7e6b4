package ads;

import com.google.android.gms.ads.AdListener;

/**
 * Listener of the camera screen's banner; load failures are ignored.
 */
public final class FreezeCameraAdListener extends AdListener {
}
