/*
 * Hosts CameraFragment inside fragment_container, under the same kind of width-sized adaptive
 * banner used elsewhere. onCreate reads ScanSettings from preferences, overrides its save-image
 * value, and passes the settings to the fragment as a parcelable argument. The fragment
 * transaction puts the camera on the support back stack. onBackPressed decides between finishing
 * the activity and popping a fragment, and every exit goes through finishActivity so the closing
 * slide animation plays. onDestroy releases the banner.
 */
package com.fendatix.timewrapcam;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ads.FreezeCameraAdListener;

import com.fendatix.timewrapcam.fragments.CameraFragment;
import com.fendatix.timewrapcam.fragments.Constants;
import com.fendatix.timewrapcam.fragments.ScanSettings;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Activity used for camera
 */
public class FreezeCameraActivity extends AppCompatActivity {

    //----ADs
    public LinearLayout adContainer;
    public AdView adView;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // Finishes when the support stack holds exactly one entry or the framework fragment
        // manager holds at most one. Example: a framework stack count of 0 finishes the activity
        // whatever the support count is.
        if (count == 1 || getFragmentManager().getBackStackEntryCount()<=1){
            finishActivity();
        }
        else
            getFragmentManager().popBackStack();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_slide_from_right, R.anim.activity_slide_to_left);
        setContentView(R.layout.activity_freez_camera);

        //----ADs
        adContainer = findViewById(R.id.adsmultyViews);
        adView = new AdView(getApplicationContext());
        adView.setAdUnitId(getString(R.string.AdMob_Banner));
        adContainer.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels divided by density give the width in dp; the cast drops the fraction.
        int adWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize.getAdaptiveSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        adView.setAdListener(new FreezeCameraAdListener());

        //read cam settings
        ScanSettings settings = new ScanSettings();
        settings.readFromPreferences(this);
        // Replaces the stored preference value before the settings are handed on, so the fragment
        // receives this value instead.
        settings.setSaveImage(1);

        Fragment frag = new CameraFragment();
        Bundle bundle = new Bundle();
        // The settings travel as a Parcelable under FRAGMENT_INPUT_KEY, so ScanSettings has to
        // implement Parcelable.
        bundle.putParcelable(Constants.FRAGMENT_INPUT_KEY, settings);
        frag.setArguments(bundle);

        // Replaces whatever fragment_container holds with the camera fragment, with no tag, on the back
        // stack under its class name.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_leftenter, R.anim.fragment_leftexit)
                .replace(R.id.fragment_container, frag)
                .addToBackStack(CameraFragment.class.getName())
                .commit();
    }

    @Override
    public final void onDestroy() {
        // Releases the banner before the activity itself is torn down.
        adView.destroy();
        super.onDestroy();
    }

    public final void finishActivity() {
        // Used by onBackPressed so that every exit plays the same left-to-right slide.
        finish();
        overridePendingTransition(R.anim.activity_slide_from_left, R.anim.activity_slide_to_right);
    }
}
