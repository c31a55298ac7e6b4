// Stand-in for the Mobile Ads native loader builder delegate (the ad SDK is not served).
package l5;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.dx;
import com.google.android.gms.internal.ads.kn;

public final class g0_2 {
    public dx loadedListener;
    public kn options;
    public s3_2 adListener;

    public void W0(dx listener) throws RemoteException {
        loadedListener = listener;
    }

    public void v2(kn options) throws RemoteException {
        this.options = options;
    }

    public void D1(s3_2 listener) throws RemoteException {
        adListener = listener;
    }
}
