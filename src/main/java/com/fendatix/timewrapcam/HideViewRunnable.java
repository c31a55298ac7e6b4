package com.fendatix.timewrapcam;

import android.view.View;

/**
 * Hides the gallery's loadingLayout. Because it touches a view, it must run on the UI thread.
 */
public final class HideViewRunnable implements Runnable {

    public final GalleryActivity.GalleryAdapterHost owner;

    public HideViewRunnable(GalleryActivity.GalleryAdapterHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.loadingLayout.setVisibility(View.GONE);
    }
}
