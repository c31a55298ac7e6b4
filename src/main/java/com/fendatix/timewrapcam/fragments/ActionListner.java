/*
 * Callbacks a host implements to open the camera with scan settings or a gallery.
 */
package com.fendatix.timewrapcam.fragments;

public interface ActionListner {
    void loadCamera(ScanSettings scanSettings);
    void loadGallery();
    void loadImgGallery();
}
