/*
 * Runs once at process start. It touches the default shared preferences and Audience Network
 * status, then performs a one-time setup guarded by flags on r2_2.c(), and finally constructs
 * AppOpenAds with the application.
 */
package com.fendatix.timewrapcam;

import android.app.Application;
import android.content.Context;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.internal.ads.al;
import com.google.android.gms.internal.ads.i30;
import com.google.android.gms.internal.ads.im;
import com.google.android.gms.internal.ads.ju;
import com.google.android.gms.internal.ads.p30;

import j5.a_2;

import l5.o2_2;
import l5.p2_2;
import l5.q2_2;
import l5.r2_2;
import l5.r_2;

public class MyApplication extends Application {

  @Override
  public final void onCreate() {
    super.onCreate();

    PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    AudienceNetworkAds.isInitialized(this);

    // The listener queued below has an empty a().
    final a_2 listener = new a_2() {
      @Override
      public void a() {
      }
    };
    final r2_2 settingManager = r2_2.c();

    // Only the first caller goes on to run the initialization below
    boolean initialize = false;
    // Under lock a: when c is already set, the listener is only queued in b. When d is set, b() is
    // called instead. Otherwise this call sets c, queues the listener and does the setup itself.
    synchronized (settingManager.a) {
      if (settingManager.c) {
        settingManager.b.add(listener);
      } else if (settingManager.d) {
        settingManager.b();
      } else {
        settingManager.c = true;
        settingManager.b.add(listener);
        initialize = true;
      }
    }

    if (initialize) {
      // Setup runs under lock e. A RemoteException from the calls in the try is logged, and the
      // remaining steps still run.
      synchronized (settingManager.e) {
        try {
          settingManager.a(this);
          settingManager.f.o1(new q2_2(settingManager));
          settingManager.f.t0(new ju());
          settingManager.g.getClass();
          settingManager.g.getClass();

        } catch (RemoteException e) {
          p30.h("MobileAdsSettingManager initialization failed", e);
        }
        al.a(this);
        // The rest runs on i30.a when im.a and al.w9 are both true, else on i30.b when im.b and
        // al.w9 are true. Otherwise e(this) runs synchronously on this thread.
        if (((Boolean) im.a.d()).booleanValue()
                && ((Boolean) r_2.d.c.a(al.w9)).booleanValue()) {
          p30.b("Initializing on bg thread");
          i30.a.execute(new o2_2(settingManager, this));
        } else if (((Boolean) im.b.d()).booleanValue()
                && ((Boolean) r_2.d.c.a(al.w9)).booleanValue()) {
          i30.b.execute(new p2_2(settingManager, this));
        } else {
          p30.b("Initializing on calling thread");
          settingManager.e(this);
        }
      }
    }

    // Constructed after the block above, so any setup it ran has been started, or finished when it
    // ran on this thread.
    new AppOpenAds(this);

  }

  @Override
  public final void attachBaseContext(Context base) {
    super.attachBaseContext(base);
  }
}
