package ads;

import com.google.android.gms.ads.AdListener;

/**
 * Listener of the filter list's banner; load failures are ignored.
 */
public final class FilterAdListener extends AdListener {
}
