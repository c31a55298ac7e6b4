package com.fendatix.timewrapcam.fragments;

public final class Constants {
    /**
     * Argument key under which FreezeCameraActivity hands ScanSettings to CameraFragment.
     */
    public static final String FRAGMENT_INPUT_KEY = "scan_settings";
}
