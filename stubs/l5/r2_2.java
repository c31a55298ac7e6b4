// Stand-in for the Mobile Ads setting manager (the ad SDK is not served): initialising marks it
// done and tells every queued listener.
package l5;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.ju;

import com.google.android.gms.ads.RequestConfiguration;

import j5.a_2;

import java.util.ArrayList;

public final class r2_2 {
    private static final r2_2 INSTANCE = new r2_2();

    public final Object a = new Object();
    public final ArrayList<a_2> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public final Delegate f = new Delegate();
    public RequestConfiguration g = new RequestConfiguration(new ArrayList<>(), -1);
    public Context context;

    public static r2_2 c() {
        return INSTANCE;
    }

    /** Keeps the application context. */
    public void a(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Tells the queued listeners that initialization is complete. */
    public void b() {
        for (a_2 listener : b)
            listener.a();
        b.clear();
    }

    /** Initialises on the calling thread. */
    public void e(Context context) {
        synchronized (a) {
            c = false;
            d = true;
        }
        b();
    }

    public static final class Delegate {
        public q2_2 closeListener;
        public ju adapterStatus;

        public void o1(q2_2 listener) throws RemoteException {
            closeListener = listener;
        }

        public void t0(ju status) throws RemoteException {
            adapterStatus = status;
        }
    }
}
