/*
 * Keeps the current foreground activity up to date through activity callbacks, and shows an app
 * open ad on it each time the whole process starts. The constructor registers both observers, so
 * building one instance is enough to start it working. loadAd stores the loaded ad in appOpenAd,
 * and onStart shows it. Dismissing the ad clears appOpenAd and the shared isShowingAd flag, so the
 * next start requests a fresh ad. At the very first start no ad is held yet, so that start only
 * loads one, and an ad is shown no earlier than the following start.
 */
package com.fendatix.timewrapcam;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app open ad when the app comes from background to foreground.
 */
public class AppOpenAds implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public final MyApplication application;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public Activity currentActivity;

    /**
     * Static, so it is shared by every instance. It is set only once the ad has actually appeared
     * and is cleared on dismissal, which keeps onStart from showing a second ad over one already
     * on screen.
     */
    public static boolean isShowingAd = false;

    /**
     * Constructor.
     */
    public AppOpenAds(MyApplication application) {
        this.application = application;
        // Activity callbacks keep currentActivity pointing at the activity the ad will be shown
        // on.
        this.application.registerActivityLifecycleCallbacks(this);
        // Process-level ON_START events reach onStart through AppOpenAds_LifecycleAdapter.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Loads an app open ad if none is loaded yet.
     */
    public final void loadAd() {
        // An ad already held is kept rather than replaced, so repeated starts without a show don't
        // discard it.
        if (appOpenAd != null)
            return;

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Keep the loaded ad until the app comes to foreground.
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                application,
                application.getString(R.string.AdMob_OpenApp),
                request,
                loadCallback);
    }

    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Example: on the first start after launch appOpenAd is null, so this falls to loadAd. If
        // the load succeeds, the next background-to-foreground start shows the ad.
        if (!isShowingAd && appOpenAd != null) {
            Log.d("AppOpenManager", "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Drop the shown ad so a new one is loaded next time.
                            appOpenAd = null;
                            isShowingAd = false;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {}

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // Shown on the last activity that was started or resumed.
            appOpenAd.show(currentActivity);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
        Log.d("AppOpenManager", "onStart");
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public final void onActivityPaused(Activity activity) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Drops the reference when an activity is destroyed, so a destroyed activity isn't held
        // here.
        currentActivity = null;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Both started and resumed set the same field, so the latest visible activity wins.
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

}
