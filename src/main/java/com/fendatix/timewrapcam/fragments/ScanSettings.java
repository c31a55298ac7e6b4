/*
 * Carries the scan options from the activity to CameraFragment as a Parcelable. The field
 * initialisers are the defaults. readFromPreferences overwrites every field except saveImage,
 * using the current values as fallbacks, except for the full-image flag, which falls back to
 * false. writeToParcel and the Parcel constructor must keep one field order, because a parcel
 * carries values without names.
 */
package com.fendatix.timewrapcam.fragments;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import storage.PreferenceStore;

/**
 * How a scan runs: direction (1 horizontal, 2 vertical), shape (1 line, 2 curve, 3 zigzag), speed
 * (1 to 3), scanner colour and the chosen filter, read from the stored settings.
 */
public class ScanSettings implements Parcelable {

    public static final int DEFAULT_SCANNER_COLOR = 0xFF00E5FF;

    private int direction = 2;
    private int shape = 1;
    private int speed = 1;
    private int scannerColor = DEFAULT_SCANNER_COLOR;
    /**
     * Starts at 0 and is changed only through setSaveImage. CameraFragment saves only when it is
     * 1.
     */
    private int saveImage;
    private String filterName = "com.fendatix.timewrapcam.filters.NoFilter";
    private boolean fullImageFilter;

    public ScanSettings() {
    }

    /**
     * Reads the fields in exactly writeToParcel's order, with the boolean stored as an int.
     */
    protected ScanSettings(Parcel in) {
        direction = in.readInt();
        shape = in.readInt();
        speed = in.readInt();
        scannerColor = in.readInt();
        saveImage = in.readInt();
        filterName = in.readString();
        fullImageFilter = in.readInt() == 1;
    }

    public void readFromPreferences(Context context) {
        // Each missing key falls back to the field's current value, so defaults or earlier reads
        // survive.
        direction = PreferenceStore.getInt(context, "SCAN_DIRECTION", direction);
        shape = PreferenceStore.getInt(context, "SCAN_SHAPE", shape);
        speed = PreferenceStore.getInt(context, "SCAN_SPEED", speed);
        scannerColor = PreferenceStore.getInt(context, "SCAN_COLOR", scannerColor);
        filterName = PreferenceStore.getString(context, "SCAN_FILTER_NAME", filterName);
        // Any stored value other than 1 means false, and a missing key gives false whatever the
        // field held before.
        fullImageFilter = PreferenceStore.getInt(context, "SCAN_FILTER_FULLIMAGE", 0) == 1;
    }

    public int getDirection() {
        return direction;
    }

    public int getShape() {
        return shape;
    }

    public int getSpeed() {
        return speed;
    }

    public int getScannerColor() {
        return scannerColor;
    }

    public int getSaveImage() {
        return saveImage;
    }

    public void setSaveImage(int saveImage) {
        this.saveImage = saveImage;
    }

    public String getFilterName() {
        return filterName;
    }

    public boolean isFullImageFilter() {
        return fullImageFilter;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(direction);
        dest.writeInt(shape);
        dest.writeInt(speed);
        dest.writeInt(scannerColor);
        dest.writeInt(saveImage);
        dest.writeString(filterName);
        // The boolean is written as 1 or 0 to match the constructor's == 1 check.
        dest.writeInt(fullImageFilter ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * getParcelable rebuilds a ScanSettings through this Creator.
     */
    public static final Creator<ScanSettings> CREATOR = new Creator<ScanSettings>() {
        @Override
        public ScanSettings createFromParcel(Parcel in) {
            return new ScanSettings(in);
        }

        @Override
        public ScanSettings[] newArray(int size) {
            return new ScanSettings[size];
        }
    };
}
