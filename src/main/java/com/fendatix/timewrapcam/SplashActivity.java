/*
 * Full-screen splash that sets the global ad request configuration, starts loading an interstitial
 * through AdLoadedListener, and after 6000 ms checks connectivity. When a network is connected it
 * opens StartActivity, shows the interstitial if interstitialAd has been set by then, and
 * finishes. Otherwise it shows a toast and stays on the splash. No code here assigns
 * interstitialAd, but AdLoadedListener is handed this activity.
 */
package com.fendatix.timewrapcam;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import helpers.AdLoadedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SplashActivity extends AppCompatActivity {
    public static final int INITIAL_VALUE = 0;
    public InterstitialAd interstitialAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        AdRequest adRequest = new AdRequest.Builder().build();

        List<String> testDeviceIds = Arrays.asList("1ABB333B1D367A754D4BB17B8CBC845F");
        ArrayList<String> deviceIds = new ArrayList<>(testDeviceIds);
        // The one-element id list is wrapped in a RequestConfiguration and installed globally
        // below, before the interstitial request is made.
        RequestConfiguration configuration = new RequestConfiguration(deviceIds, 1);

        MobileAds.setRequestConfiguration(configuration);

        InterstitialAd.load(getApplicationContext(), getString(R.string.AdMob_Interstitial), adRequest, new AdLoadedListener(this));
        // A Handler built with no arguments uses the current thread's looper, here the main
        // thread, so the delayed block can start activities and show toasts.
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(() -> {
            // A splash left with back before the delay stays closed.
            if (isFinishing())
                return;
            ConnectivityManager connectivityManager = (ConnectivityManager) SplashActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no active network, and that case
            // takes the toast branch.
            if (networkInfo != null && networkInfo.isConnected()) {
                Intent mainIntent = new Intent(SplashActivity.this.getApplicationContext(), StartActivity.class);
                SplashActivity.this.startActivity(mainIntent);
                // StartActivity is started first and the interstitial is shown over it. If the ad
                // is not loaded within the 6 s, the app simply moves on without it.
                if (interstitialAd != null)
                    interstitialAd.show(SplashActivity.this);
                finish();
            } else {
                // Nothing reposts the check, so without a connection the splash stays on screen
                // until the user leaves it.
                Toast.makeText(SplashActivity.this, "Please check your internet connections", Toast.LENGTH_SHORT).show();
            }
        }, 6000);
    }
}
