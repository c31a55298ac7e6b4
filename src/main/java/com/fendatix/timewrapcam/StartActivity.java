/*
 * Home screen with three cards: start opens FilterActivity, saved opens GalleryActivity, and
 * settings opens SettingActivity. Start and saved record the wanted screen in target. They open it
 * at once if permissions are held, or request them, and onRequestPermissionsResult opens it after
 * a grant or offers a dialog after a lasting refusal. A native ad loads into a frame layout and an
 * interstitial loads in the background; the interstitial is shown over each opened screen once it
 * is available. Each creation resets the two stored filter preferences. Two back presses within
 * 2000 ms end the process.
 */
package com.fendatix.timewrapcam;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.dx;
import com.google.android.gms.internal.ads.kn;
import com.google.android.gms.internal.ads.p30;

import helpers.NativeAdLoader;
import helpers.NativeAdStatusListener;
import helpers.PermissionHelper;
import helpers.PermissionNoListener;
import helpers.PermissionYesListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import l5.g0_2;
import l5.q3_2;
import l5.s3_2;

import n8.AnimationConstants;

import storage.PreferenceStore;

public class StartActivity extends AppCompatActivity {

    public CardView startCard, savedCard, settingsCard;

    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;

    /**
     * Empty until the start or saved card is tapped. openPendingScreen acts only on the two values
     * below.
     */
    public String target = "";
    public final String filtersTarget = "filters", galleryTarget = "gallery";

    /**
     * Set by the first back press and cleared 2000 ms later.
     */
    public boolean doubleBackToExitPressedOnce;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_start);

            // Both ads load in parallel with the rest of setup. Every use of the interstitial
            // checks for null, so taps made before it loads work without an ad.
            loadNativeAd();
            loadInterstitialAd();

            AnimationUtils.loadAnimation(StartActivity.this, R.anim.view_push);
            // The constructed object is discarded; later code uses PermissionHelper's static
            // methods and its static activity field.
            new PermissionHelper(StartActivity.this);
            // Every creation of this screen clears the stored filter image and resets the filter
            // name to the NoFilter class name.
            PreferenceStore.putString(this, "SCAN_FILTER_IMAGE", "");
            PreferenceStore.putString(this, "SCAN_FILTER_NAME", "com.fendatix.timewrapcam.filters.NoFilter");

            startCard = findViewById(R.id.lay_start);
            savedCard = findViewById(R.id.lay_saved);
            settingsCard = findViewById(R.id.lay_setting);

            TextView privacy = findViewById(R.id.privacypolicy);
            privacy.setOnClickListener(v -> {
                startActivity(new Intent(StartActivity.this, PrivacyPolicyActivity.class));
            });

            AnimationConstants animator = new AnimationConstants(new View[]{startCard, savedCard, settingsCard});
            animator.setScale(10f);
            animator.setScaleMode();
            animator.pushInterpolator = AnimationConstants.DEFAULT_INTERPOLATOR;
            animator.releaseInterpolator = AnimationConstants.DEFAULT_INTERPOLATOR;
            animator.setOnClickListener(v -> {
                if (v.getId() == R.id.lay_start) {
                    target = filtersTarget;
                    // When permissions are missing, the request's result arrives in
                    // onRequestPermissionsResult, which reads the target set just above.
                    if (PermissionHelper.hasPermissions()) {
                        openPendingScreen();
                    } else
                        PermissionHelper.requestPermissions();
                } else if (v.getId() == R.id.lay_saved) {
                    target = galleryTarget;
                    if (PermissionHelper.hasPermissions()) {
                        openPendingScreen();
                    } else
                        PermissionHelper.requestPermissions();
                } else if (v.getId() == R.id.lay_setting) {
                    // Settings needs no permission, and the interstitial, when loaded, is shown
                    // over it.
                    startActivity(new Intent(StartActivity.this, SettingActivity.class));
                    if (interstitialAd != null)
                        interstitialAd.show(StartActivity.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is handled the same way for any requestCode: the current permission state
        // decides, not grantResults.
        if (PermissionHelper.hasPermissions()) {
            openPendingScreen();
        } else {
            // The dialog is offered only when no permission may be asked for with a rationale anymore
            boolean showRequestAgain;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // For example, if camera was refused permanently and the other permissions were
                // granted, each check returns false and the dialog appears. If any one permission
                // can still be asked with a rationale, no dialog is shown.
                showRequestAgain = !ActivityCompat.shouldShowRequestPermissionRationale(PermissionHelper.activity, "android.permission.CAMERA")
                        && !ActivityCompat.shouldShowRequestPermissionRationale(PermissionHelper.activity, "android.permission.RECORD_AUDIO")
                        && !ActivityCompat.shouldShowRequestPermissionRationale(PermissionHelper.activity, "android.permission.READ_MEDIA_IMAGES")
                        && !ActivityCompat.shouldShowRequestPermissionRationale(PermissionHelper.activity, "android.permission.READ_MEDIA_VIDEO")
                        && !ActivityCompat.shouldShowRequestPermissionRationale(PermissionHelper.activity, "android.permission.READ_MEDIA_AUDIO");
            } else {
                showRequestAgain = !ActivityCompat.shouldShowRequestPermissionRationale(PermissionHelper.activity, "android.permission.CAMERA")
                        && !ActivityCompat.shouldShowRequestPermissionRationale(PermissionHelper.activity, "android.permission.RECORD_AUDIO")
                        && !ActivityCompat.shouldShowRequestPermissionRationale(PermissionHelper.activity, "android.permission.READ_EXTERNAL_STORAGE")
                        && !ActivityCompat.shouldShowRequestPermissionRationale(PermissionHelper.activity, "android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (showRequestAgain) {
                // Uses PermissionHelper.activity as the dialog's context. Each button listener
                // receives the dialog so it can close it.
                Dialog dialog = new Dialog(PermissionHelper.activity, R.style.TransparentBackground);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_permission);
                dialog.findViewById(R.id.dialog_conform_btn_yes).setOnClickListener(new PermissionYesListener(dialog));
                dialog.findViewById(R.id.dialog_conform_btn_no).setOnClickListener(new PermissionNoListener(dialog));
                dialog.show();
            }
        }
    }

    /**
     * interstitialAd stays null until onAdLoaded runs. Every caller checks for null, so taps
     * before loading simply skip the ad. Load errors reach onAdFailedToLoad and are ignored.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        List<String> testDeviceIds = Arrays.asList("1ABB333B1D367A754D4BB17B8CBC845F");
        ArrayList<String> deviceIds = new ArrayList<>(testDeviceIds);
        // Installs the same global configuration that SplashActivity sets, again before this
        // request.
        RequestConfiguration configuration = new RequestConfiguration(deviceIds, 1);
        MobileAds.setRequestConfiguration(configuration);
        InterstitialAd.load(getApplicationContext(), getString(R.string.AdMob_Interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // The no-op callback is attached to each ad as soon as it loads, before any caller
                // can show it.
                interstitialAd.setFullScreenContentCallback(new NoOpMediaCallback());
            }
        });
    }

    public final void loadNativeAd() {
        // The frame layout is given to NativeAdLoader, which places the loaded ad into it.
        FrameLayout frameLayout = findViewById(R.id.mobadslayout);
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(getApplication(), getString(R.string.AdMob_Native));
        // The builder's delegate is used directly for three registrations. Each one catches its
        // own RemoteException and logs it, so a failure in one still lets the loader be built and
        // loaded.
        g0_2 builderDelegate = adLoaderBuilder.b;

        // Native ad listener that shows the ad in the frame layout
        NativeAdLoader nativeAdLoader = new NativeAdLoader(StartActivity.this, frameLayout);
        try {
            builderDelegate.W0(new dx(nativeAdLoader));
        } catch (RemoteException e) {
            p30.h("Failed to add google native ad listener", e);
        }

        // Native ad options with default video options
        VideoOptions videoOptions = new VideoOptions(new VideoOptions.Builder());
        try {
            builderDelegate.v2(new kn(4, false, -1, false, 1, new q3_2(videoOptions), false, 0, 0, false, 0));
        } catch (RemoteException e) {
            p30.h("Failed to specify native ad options", e);
        }

        NativeAdStatusListener adListener = new NativeAdStatusListener();
        try {
            builderDelegate.D1(new s3_2(adListener));
        } catch (RemoteException e) {
            p30.h("Failed to set AdListener.", e);
        }

        // The load starts right away using a default request.
        AdLoader adLoader = adLoaderBuilder.build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    /**
     * The comparison ignores case. With an empty target, for example a permission result arriving
     * before any card tap, nothing opens.
     */
    public final void openPendingScreen() {
        if (target.equalsIgnoreCase(filtersTarget)) {
            startActivity(new Intent(StartActivity.this, FilterActivity.class));
            if (interstitialAd != null)
                interstitialAd.show(StartActivity.this);
        } else if (target.equalsIgnoreCase(galleryTarget)) {
            startActivity(new Intent(StartActivity.this, GalleryActivity.class));
            if (interstitialAd != null)
                interstitialAd.show(StartActivity.this);
        }
    }

    @Override
    public final void onBackPressed() {
        // Reached only on a second press within 2000 ms of the first. It sends the task to the
        // back and then ends this process.
        if (doubleBackToExitPressedOnce) {
            moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
            super.onBackPressed();
            return;
        }
        // For example, presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s just show the
        // toast again, because the posted runnable has reset the flag by then.
        this.doubleBackToExitPressedOnce = true;
        android.widget.Toast.makeText(this, "double tap to exit!", Toast.LENGTH_SHORT).show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
}
