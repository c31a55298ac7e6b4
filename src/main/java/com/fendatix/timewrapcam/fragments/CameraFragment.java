/*
 * Opens the camera in onResume with this fragment as the preview callback, and releases it in
 * onPause. onPreviewFrame turns every NV21 frame into a bitmap. While no scan runs, it shows that
 * frame unless a finished result is being held. A tap clears result and effect. The next frame
 * then builds the wipe effect, the filter and a blank result at that frame's size. Each later
 * frame lets the effect fill more of result, lays result over the live frame and draws the
 * scanner. When the effect reports finished, result stays on screen and may be saved.
 */
package com.fendatix.timewrapcam.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.fendatix.timewrapcam.R;
import com.fendatix.timewrapcam.filters.FilterFactory;
import com.fendatix.timewrapcam.filters.FilterItem;
import com.fendatix.timewrapcam.filters.FilterManager;
import com.fendatix.timewrapcam.filters.IImageFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import wipe.BarDownEffect;
import wipe.BarRightEffect;
import wipe.ScallopDownEffect;
import wipe.ScallopRightEffect;
import wipe.WipeEffect;
import wipe.ZigzagDownEffect;
import wipe.ZigzagRightEffect;

/**
 * Shows the live camera. A tap starts a scan: each frame, the wipe effect freezes the strip it
 * passes into result, through the chosen filter, and the part not yet passed stays live. When the
 * wipe is finished the frozen picture stays on screen and is saved.
 */
public class CameraFragment extends Fragment implements Camera.PreviewCallback {

    /**
     * Read once in onCreate from the fragment arguments. createEffect, createFilter and the save
     * check all read it.
     */
    public ScanSettings settings;
    public Camera camera;
    public ImageView cameraView;
    public IImageFilter filter;
    /**
     * Null means the next scanning frame must build a new effect, filter and result.
     */
    public WipeEffect effect;
    /**
     * Null while the picture is live. During a scan it holds the frozen strips, and after a scan
     * it holds the finished picture shown until the next tap.
     */
    public Bitmap result;
    public boolean scanning;
    public File savedFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was created without arguments.
        settings = requireArguments().getParcelable(Constants.FRAGMENT_INPUT_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera, container, false);
        cameraView = view.findViewById(R.id.cameraView);
        cameraView.setOnClickListener(v -> startScan());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
            // The preview needs a target, but frames reach the screen only through onPreviewFrame,
            // so this texture is never displayed.
            camera.setPreviewTexture(new SurfaceTexture(0));
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e("CameraFragment", "Camera not available", e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is cleared before stopping and releasing, so no frame is delivered for
            // a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Nulling the field lets onResume open a fresh instance and stops a second release.
            camera = null;
        }
        if (scanning) // a half-made picture is dropped, so the live picture shows on return
            result = null;
        scanning = false;
    }

    /**
     * Starts a new scan over the whole picture, dropping any earlier result.
     */
    public void startScan() {
        // A tap during a scan restarts it. With effect null, the next frame rebuilds effect,
        // filter and result from scratch.
        result = null;
        effect = null;
        scanning = true;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // The preview size is read on every frame, so the conversion always uses the camera's
        // current size.
        Camera.Size size = cam.getParameters().getPreviewSize();
        Bitmap frame = nv21ToBitmap(data, size.width, size.height);
        if (!scanning) {
            // After a scan the frozen picture stays until the next tap.
            if (result == null)
                cameraView.setImageBitmap(frame);
            return;
        }
        // First frame of a scan, where the effect, the filter and a result matching this frame's
        // size are built together.
        if (effect == null) {
            effect = createEffect(frame.getWidth(), frame.getHeight());
            filter = createFilter();
            // A new ARGB_8888 bitmap starts fully transparent, so until a strip is frozen the live
            // frame shows through wherever result is drawn over it.
            result = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        }
        effect.apply(frame, result, filter);
        // The canvas draws onto frame itself. Frozen pixels of result cover the live ones, and
        // transparent pixels leave the live picture visible.
        Canvas canvas = new Canvas(frame);
        canvas.drawBitmap(result, 0, 0, null);
        if (effect.isFinished()) {
            scanning = false;
            cameraView.setImageBitmap(result);
            // saveImage comes only through the parcel, because readFromPreferences never sets it.
            // Any value other than 1 skips saving.
            if (settings.getSaveImage() == 1)
                save(result);
        } else {
            effect.draw(canvas);
            cameraView.setImageBitmap(frame);
        }
    }

    /**
     * Direction 1 picks a rightward effect, and any other value a downward one. Shape 2 picks
     * scallop, 3 picks zigzag, and anything else a bar. For example, direction 2 with shape 3
     * gives ZigzagDownEffect.
     */
    public WipeEffect createEffect(int width, int height) {
        int speed = settings.getSpeed();
        int color = settings.getScannerColor();
        boolean horizontal = settings.getDirection() == 1;
        switch (settings.getShape()) {
            case 2:
                return horizontal ? new ScallopRightEffect(width, height, speed, color) : new ScallopDownEffect(width, height, speed, color);
            case 3:
                return horizontal ? new ZigzagRightEffect(width, height, speed, color) : new ZigzagDownEffect(width, height, speed, color);
            default:
                return horizontal ? new BarRightEffect(width, height, speed, color) : new BarDownEffect(width, height, speed, color);
        }
    }

    public IImageFilter createFilter() {
        // The icon and title are left empty here. The directional flag starts false and stays
        // false unless an offered entry has the same name.
        FilterItem item = new FilterItem(settings.getFilterName(), "", "", settings.isFullImageFilter(), false);
        for (FilterItem offered : new FilterManager().load(requireContext()))
            if (offered.getName().equals(item.getName()))
                item.setDirectional(offered.isDirectional());
        IImageFilter imageFilter = new FilterFactory().createFilter(requireContext(), item);
        // Only a directional filter gets the scan direction (1 or 2) as its mode. Other filters
        // keep mMode's default.
        if (item.isDirectional())
            imageFilter.mMode = settings.getDirection();
        return imageFilter;
    }

    /**
     * Saves the picture as a JPEG in Pictures/TimeWrapCamEffects and registers it with the media
     * store.
     */
    public void save(Bitmap picture) {
        File folder = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES + File.separator + "TimeWrapCamEffects");
        // The result of mkdirs is ignored. If the folder is still missing, FileOutputStream throws
        // an IOException that is logged below.
        folder.mkdirs();
        File file = new File(folder, "TimeWrap_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Log.e("CameraFragment", "Picture not saved", e);
            // Returning here keeps the previous savedFile and skips the media scan.
            return;
        }
        savedFile = file;
        // The media scan lets gallery apps list the new JPEG without waiting for a later rescan.
        MediaScannerConnection.scanFile(requireContext(), new String[]{file.getAbsolutePath()},
                new String[]{"image/jpeg"}, null);
    }

    /**
     * Converts an NV21 preview frame (the camera's default format) to an ARGB bitmap.
     */
    public static Bitmap nv21ToBitmap(byte[] data, int width, int height) {
        // NV21 is a width*height plane of luma bytes, followed by interleaved V,U byte pairs at
        // half resolution in both directions. Each pair of pixel rows shares one chroma row of
        // width bytes.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Start of the chroma row for pixel row y. For example, width 640, height 480 and y 5
            // gives 307200 + 2*640 = 308480.
            int uvRow = width * height + (y >> 1) * width;
            for (int x = 0; x < width; x++) {
                int luma = (data[y * width + x] & 0xFF) - 16;
                // x & ~1 rounds x down to even, so pixels 2k and 2k+1 share one pair. In that pair
                // V comes first and U second.
                int v = (data[uvRow + (x & ~1)] & 0xFF) - 128;
                int u = (data[uvRow + (x & ~1) + 1] & 0xFF) - 128;
                // The coefficients are scaled by 1024, and clamp removes that scale. For example,
                // luma byte 235 with both chroma bytes 128 gives c = 1192*219 = 261048, and 261048
                // >> 10 = 254 for r, g and b.
                int c = 1192 * Math.max(luma, 0);
                int r = clamp(c + 1634 * v);
                int g = clamp(c - 833 * v - 400 * u);
                int b = clamp(c + 2066 * u);
                // Alpha is forced to opaque and the three channels are packed into one ARGB int.
                pixels[y * width + x] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static int clamp(int value) {
        // The shift by 10 undoes the 1024 scale before clamping to 0..255. For example, -500
        // shifts to -1 and clamps to 0.
        return Math.min(Math.max(value >> 10, 0), 255);
    }
}
