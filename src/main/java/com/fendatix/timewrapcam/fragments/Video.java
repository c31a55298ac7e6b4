/*
 * Holds one video entry: its content Uri, display name, thumbnail string and file path, all fixed
 * at construction, plus a Bitmap that is attached later. Only the bitmap has a setter, so the
 * other four values cannot change once the object is built.
 */
package com.fendatix.timewrapcam.fragments;

import android.graphics.Bitmap;
import android.net.Uri;

public class Video {
    /**
     * Stays null until setBitmap is called, because the constructor never assigns it.
     */
    private Bitmap bitmap;
    private String name;
    private String realPath;
    private String thumbnails;
    private Uri uri;

    public Video(Uri uri, String name, String thumbnails, String realPath) {
        this.uri = uri;
        this.name = name;
        this.thumbnails = thumbnails;
        this.realPath = realPath;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public String getName() {
        return this.name;
    }

    public String getRealPath() {
        return this.realPath;
    }

    public String getThumbnails() {
        return this.thumbnails;
    }

    public Uri getUri() {
        return this.uri;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
