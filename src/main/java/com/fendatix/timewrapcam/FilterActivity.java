/*
 * Shows the available filters in a three-column grid under an adaptive banner ad sized to the
 * screen width. onCreate builds the banner, stores this activity in the static instance field,
 * then starts LoadFiltersTask. That task loads FilterItems through FilterManager on a background
 * thread and then binds them to recyclerView with a FilterAdapter, which reports back to this
 * activity as its FilterAdapterListener. Both the system back key and the back icon leave through
 * onBackPressed, which plays a slide-out transition opposite to the one set on entry.
 */
package com.fendatix.timewrapcam;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FilterAdapter;
import adapters.FilterAdapterListener;

import ads.FilterAdListener;

import n8.AnimationConstants;

import com.fendatix.timewrapcam.filters.FilterItem;
import com.fendatix.timewrapcam.filters.FilterManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity used for selecting filters
 */
public class FilterActivity extends AppCompatActivity implements FilterAdapterListener {

    /**
     * Static reference to the most recently created instance, assigned in onCreate so other code
     * can reach this screen.
     */
    public static FilterActivity instance;
    public RecyclerView recyclerView;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
        // Reverses the entry animation set in onCreate, so the screen slides back out the way it
        // came in.
        overridePendingTransition(R.anim.activity_slide_from_left, R.anim.activity_slide_to_right);

    }

    public LinearLayout adContainer;
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_slide_from_right, R.anim.activity_slide_to_left);
        setContentView(R.layout.activity_filter);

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

        // The adaptive banner width is in dp. Example: 1080 px at density 2.75 gives 392.7, which
        // the cast truncates to 392.
        int adWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize.getAdaptiveSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        adView.setAdListener(new FilterAdListener());

        instance = this;
        recyclerView = findViewById(R.id.filter_recyclerView);

        // Three filters per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        final LoadFiltersTask loadFilterTask = new LoadFiltersTask();
        loadFilterTask.execute();


        ImageView back = findViewById(R.id.img_back);
        // Sets up a press-scale effect on the back icon: a 50 ms push and a 125 ms release, using
        // the same interpolator both ways.
        AnimationConstants backAnimation = new AnimationConstants(back);
        backAnimation.setScaleMode();
        backAnimation.setScale(10);
        backAnimation.pushDuration = 50L;
        backAnimation.releaseDuration = 125L;
        backAnimation.releaseInterpolator = backAnimation.pushInterpolator = AnimationConstants.DEFAULT_INTERPOLATOR;
        backAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only img_back is handled, since this listener is attached to that view alone.
                switch (v.getId()){
                    case R.id.img_back:
                        onBackPressed();
                }
            }
        });


    }

    @Override
    public final void onResume() {
        super.onResume();
    }


    public final class LoadFiltersTask extends AsyncTask<String, Void, List<FilterItem>> {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final List<FilterItem> doInBackground(String... params) {
            // Starts as an empty list, so if FilterManager.load throws, the grid gets an empty
            // list instead of failing.
            List<FilterItem> filterLst = new ArrayList<FilterItem>();

            try {
                FilterManager filterManager = new FilterManager();
                filterLst = filterManager.load(FilterActivity.this);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            return filterLst;
        }

        @Override
        public final void onPostExecute(List<FilterItem> filterLst) {
            // Runs on the main thread after doInBackground, which is where the adapter can be
            // attached to the view.
            super.onPostExecute(filterLst);

            // This activity is passed twice: once as the context and once as the listener for
            // filter events.
            FilterAdapter filterAdapter = new FilterAdapter(FilterActivity.this, filterLst, FilterActivity.this);
            recyclerView.setAdapter(filterAdapter);
        }
    }

}
