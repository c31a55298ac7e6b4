/*
 * Adds to VideoGalleryAdapter only a reference to the GalleryAdapterHost, which row menu listeners
 * follow to reach the gallery activity.
 */
package com.fendatix.timewrapcam;

import java.util.ArrayList;

import app.adapters.VideoGalleryAdapter;

public final class GalleryListAdapter extends VideoGalleryAdapter {

    public final GalleryActivity.GalleryAdapterHost adapterOwner;

    public GalleryListAdapter(GalleryActivity.GalleryAdapterHost adapterOwner, GalleryActivity context, ArrayList items) {
        super(context, items);
        this.adapterOwner = adapterOwner;
    }
}
