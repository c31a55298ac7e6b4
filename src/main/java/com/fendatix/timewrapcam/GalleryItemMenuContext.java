/*
 * An ImageGalleryAdapter over the given activity and image list that also stores the
 * ImageTabListener passed in; nothing here reads that field.
 */
package com.fendatix.timewrapcam;

import app.adapters.ImageGalleryAdapter;

import java.util.ArrayList;

public final class GalleryItemMenuContext extends ImageGalleryAdapter {
  public final GalleryActivity.ImageTabListener tabListener;

  public GalleryItemMenuContext(final GalleryActivity.ImageTabListener tabListener, GalleryActivity activity, ArrayList imageList) {
    super(activity, imageList);
    this.tabListener = tabListener;
  }
}
