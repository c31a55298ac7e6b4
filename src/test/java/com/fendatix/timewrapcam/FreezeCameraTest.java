/*
 * Runs FreezeCameraActivity on Robolectric's camera and feeds it made-up preview frames to check
 * the time-freeze scan. open stores the line colour, starts the activity, finds the CameraFragment
 * and sets the preview size. feed turns one luma value into an NV21 frame and hands it to the
 * preview callback. scan taps the camera view and feeds frames until the fragment's savedFile
 * changes. Scan settings and the filter are written through PreferenceStore before open. The tests
 * then read the shown bitmap, fragment.result, fragment.effect and the saved JPEG.
 */
package com.fendatix.timewrapcam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;

import com.fendatix.timewrapcam.filters.IImageFilter;
import com.fendatix.timewrapcam.fragments.CameraFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import storage.PreferenceStore;

/** The camera screen fed 160 x 120 grey NV21 frames through Robolectric's camera. */
@RunWith(RobolectricTestRunner.class)
public class FreezeCameraTest {
    /**
     * LINE is opaque magenta. DARK and BRIGHT are luma bytes: with both chroma planes at 128 a
     * pixel comes out grey, near its luma. The tests therefore tell dark from bright by comparing
     * Color.green with 90, and with 150 or 200.
     */
    static final int W = 160, H = 120, DARK = 30, BRIGHT = 220, LINE = 0xFFFF00FF;

    ActivityController<FreezeCameraActivity> controller;
    CameraFragment fragment;

    void open() {
        PreferenceStore.putInt(RuntimeEnvironment.getApplication(), "SCAN_COLOR", LINE);
        controller = Robolectric.buildActivity(FreezeCameraActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (CameraFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The size is set after setup, on the camera the fragment already holds, because feed
        // builds its byte arrays for W by H.
        size();
    }

    void size() {
        Camera.Parameters p = fragment.camera.getParameters();
        p.setPreviewSize(W, H);
        fragment.camera.setParameters(p);
    }

    void feed(int luma) {
        // NV21 is W*H luma bytes followed by W*H/2 interleaved chroma bytes. For 160 by 120 that
        // is 19200 + 9600 = 28800 bytes.
        byte[] b = new byte[W * H * 3 / 2];
        Arrays.fill(b, 0, W * H, (byte) luma);
        // A value of 128 in every chroma byte is neutral, so the whole frame is one shade of grey.
        Arrays.fill(b, W * H, b.length, (byte) 128);
        shadowOf(fragment.camera).invokePreviewCallback(b);
    }

    Bitmap shown() {
        return ((BitmapDrawable) fragment.cameraView.getDrawable()).getBitmap();
    }

    /** Scans, dark frames first, until a picture is saved; returns it decoded. */
    Bitmap scan() throws Exception {
        // The loop compares File references by identity, so it ends only when the fragment assigns
        // a new File object.
        File before = fragment.savedFile;
        fragment.cameraView.performClick();
        // The cap of 99 frames makes a scan that never saves stop instead of feeding frames
        // forever.
        for (int n = 0; fragment.savedFile == before && n < 99; n++) {
            // Frames 0 to 2 are dark and the rest bright. Strips frozen during the first three
            // frames stay dark, and strips passed later are bright.
            feed(n < 3 ? DARK : BRIGHT);
            if (n == 3) { // the line is drawn; passed strips are dark, the rest shows this frame
                int[] px = new int[W * H];
                shown().getPixels(px, 0, W, 0, 0, W, H);
                assertTrue(Arrays.stream(px).anyMatch(c -> c == LINE));
                // Point (1,1) is passed first and is frozen dark. Point (W-2, H-2) is not yet
                // reached and shows the bright current frame.
                assertTrue(Color.green(shown().getPixel(1, 1)) < 90 && Color.green(shown().getPixel(W - 2, H - 2)) > 200);
            }
        }
        byte[] jpeg = Files.readAllBytes(fragment.savedFile.toPath());
        // The saved path must also have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(fragment.savedFile.getAbsolutePath()));
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    @Test
    public void eachShapeAndDirectionFreezesStripsFromTheirMomentAndSaves() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceStore.putInt(app, "SCAN_SPEED", 2);
        // Three shapes times two directions gives six runs, each with a freshly opened activity.
        for (int shape = 1; shape <= 3; shape++)
            for (int direction = 1; direction <= 2; direction++) {
                PreferenceStore.putInt(app, "SCAN_SHAPE", shape);
                PreferenceStore.putInt(app, "SCAN_DIRECTION", direction);
                open();
                // Before any tap, the live frame is shown as it comes in.
                feed(BRIGHT);
                assertTrue(Color.green(shown().getPixel(W / 2, H / 2)) > 200);
                Bitmap saved = scan();
                // Speed 2: a bar moves 5 x 2 px a frame, a curve or zigzag 10 x 2.
                assertEquals(shape == 1 ? 10 : 20, fragment.effect.step);
                int[] px = new int[W * H];
                fragment.result.getPixels(px, 0, W, 0, 0, W, H);
                // Every pixel of the composed result must be opaque, so no strip is left unfilled.
                assertTrue(Arrays.stream(px).allMatch(c -> Color.alpha(c) == 255));
                // Shape codes 1 to 3 map to Bar, Scallop and Zigzag, and direction 1 to Right and
                // 2 to Down. For example, shape 2 with direction 2 expects ScallopDownEffect.
                assertEquals(new String[]{"Bar", "Scallop", "Zigzag"}[shape - 1] + (direction == 1 ? "Right" : "Down") + "Effect", fragment.effect.getClass().getSimpleName());
                // Passed first: top left, and top right in a vertical scan. Passed last: bottom right.
                assertTrue(saved.getWidth() == W && Color.green(saved.getPixel(1, 1)) < 90 && Color.green(saved.getPixel(W - 2, H - 2)) > 150);
                // A rightward scan reaches the top right corner last, so it is bright. A downward
                // scan passes the top row first, so it is dark. The booleans must agree either
                // way.
                assertEquals(direction == 1, Color.green(saved.getPixel(W - 2, 1)) > 150);
                // The result stays over new frames until a tap starts again.
                feed(BRIGHT);
                assertTrue(Color.green(shown().getPixel(1, 1)) < 90);
                File first = fragment.savedFile;
                scan();
                // A second scan must produce a new File object, not reuse the first.
                assertNotSame(first, fragment.savedFile);
                Camera camera = fragment.camera;
                // Pausing must release the camera; the next loop iteration opens a new activity.
                controller.pause();
                assertTrue(shadowOf(camera).isReleased());
            }
    }

    @Test
    public void aReturnMidScanShowsTheLivePictureAgain() {
        open();
        fragment.cameraView.performClick();
        feed(DARK);
        feed(DARK);
        // Leaves and returns after two frames of a started scan.
        controller.pause().resume();
        // The preview size is applied again to whatever camera the fragment holds after resume,
        // since feed's frames assume W by H.
        size();
        feed(BRIGHT);
        // After the return, a bright frame is shown live and no result is kept.
        assertTrue(Color.green(shown().getPixel(1, 1)) > 200 && fragment.result == null);
    }

    /** A filter the settings can name: paints red and keeps the tallest picture it was given. */
    public static class Red extends IImageFilter {
        /**
         * Holds the largest height seen over all process calls and is never lowered.
         */
        static int tallest;

        public Red(Context context) {
            super(context);
        }

        @Override public void _process() {}

        @Override public Bitmap process(Bitmap b) {
            tallest = Math.max(tallest, b.getHeight());
            // eraseColor needs a mutable bitmap, so the input is copied as mutable ARGB_8888
            // first.
            b = b.copy(Bitmap.Config.ARGB_8888, true);
            b.eraseColor(Color.RED);
            return b;
        }
    }

    @Test
    public void theChosenFilterMakesThePicture() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The filter is named by Red's fully qualified class name.
        PreferenceStore.putString(app, "SCAN_FILTER_NAME", Red.class.getName());
        // Flags Red as a full-image filter.
        PreferenceStore.putInt(app, "SCAN_FILTER_FULLIMAGE", 1);
        open();
        int c = scan().getPixel(W / 2, H / 2);
        // A full-image filter gets whole frames, not the bar's 5-row strips.
        assertTrue(Red.tallest == H && Color.red(c) > 200 && Color.green(c) < 60);
    }

    @Test
    public void backPopsTheCameraAndFinishes() {
        open();
        FreezeCameraActivity activity = controller.get();
        // The ad view must be the first child of its container.
        assertSame(activity.adView, activity.adContainer.getChildAt(0));
        Camera camera = fragment.camera;
        activity.onBackPressed();
        // Idling runs any work posted by the back press before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing() && shadowOf(camera).isReleased());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }
}
