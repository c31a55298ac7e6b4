/*
 * Robolectric tests of AppOpenAds. The first drives the real process lifecycle: it starts an
 * activity, stops it, waits, restarts it, and expects the ad to be showing until the looper idles.
 * The second sets an ad by hand and calls onStart twice, expecting a single show on the started
 * activity and a cleared ad afterwards. The third calls the lifecycle adapter directly to see
 * which events and logger states reach onStart. reset clears the static isShowingAd after each
 * test so no state carries over.
 */
package com.fendatix.timewrapcam;

import static androidx.lifecycle.Lifecycle.Event.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;
import com.google.android.gms.ads.appopen.AppOpenAd;
import l5.r2_2;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import java.time.Duration;

/** App-open ad: MyApplication's ad setup, the ad on each return to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdsTest {

    final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    /**
     * Counts show or onStart calls. It is an array so the anonymous classes can change it.
     */
    final int[] n = {0};

    @After
    public void reset() {
        AppOpenAds.isShowingAd = false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adShownWhenTheAppReturnsToTheForeground() {
        r2_2 ads = r2_2.c();
        assertTrue(ads.d && !ads.c && ads.b.isEmpty());
        // Robolectric does not run manifest providers: start androidx.startup's as Android does
        Robolectric.setupContentProvider(InitializationProvider.class);
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        idle(); // first start: no ad yet, one is loaded
        c.pause().stop();
        // ProcessLifecycleOwner dispatches ON_STOP only after a 700 ms delay, so the clock is
        // advanced that far before the restart counts as a return to the foreground.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        c.start();
        assertTrue(AppOpenAds.isShowingAd);
        idle(); // the user closes it
        assertFalse(AppOpenAds.isShowingAd);
    }

    @Test
    public void oneAdAtATime() {
        AppOpenAds ads = new AppOpenAds(app);
        // setup leaves the activity resumed, and assertSame below expects the ad to be shown on
        // this activity.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Activity[] on = {null};
        ads.appOpenAd = new AppOpenAd() {
            @Override
            public void show(Activity activity) {
                on[0] = activity;
                n[0]++;
                super.show(activity);
            }
        };
        ads.onStart();
        ads.onStart(); // while it is on screen: neither shown again nor a second load
        assertSame(a, on[0]);
        assertEquals(1, n[0]);
        idle();
        // Idling the looper ends the show, after which appOpenAd must be null.
        assertNull(ads.appOpenAd);
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(ads); // only the app's own stays
    }

    /**
     * Forwards the event with the given flags and logger, then checks the running total in n.
     */
    void call(AppOpenAds_LifecycleAdapter a, Lifecycle.Event e, boolean any, MethodCallsLogger l, int calls) {
        a.callMethods(ProcessLifecycleOwner.get(), e, any, l);
        assertEquals(calls, n[0]);
    }

    @Test
    public void adapterForwardsOnlyOnStartOncePerLogger() {
        AppOpenAds_LifecycleAdapter a = new AppOpenAds_LifecycleAdapter(new AppOpenAds(app) {
            @Override
            public void onStart() {
                n[0]++;
            }
        });
        // The count restarts from zero just before the adapter calls.
        n[0] = 0;
        MethodCallsLogger log = new MethodCallsLogger();
        // With the same logger, a second ON_START is not forwarded. A fresh logger or a null one
        // forwards again. Passing true for the third argument forwards nothing, and neither does
        // ON_STOP.
        call(a, ON_START, false, log, 1);
        call(a, ON_START, false, log, 1);
        call(a, ON_START, false, new MethodCallsLogger(), 2);
        call(a, ON_START, false, null, 3);
        call(a, ON_START, true, null, 3);
        call(a, ON_STOP, false, null, 3);
    }
}
