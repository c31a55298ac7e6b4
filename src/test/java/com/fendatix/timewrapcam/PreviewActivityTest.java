/*
 * Opens PreviewActivity with a path and an optional IsVideo extra, then checks what it shows,
 * shares and deletes. Media is a ContentProvider that tests register under the media authority:
 * its query returns an _ID row for a path in ids, and its delete records the URI.
 * GalleryActivityTest uses Media too. file builds paths inside GalleryActivityTest.dir folders, so
 * the FileProvider can map them to content URIs. click performs a click and then idles the main
 * looper.
 */
package com.fendatix.timewrapcam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    /** The media store: an _ID row for each known DATA path; deletes are recorded. */
    public static class Media extends ContentProvider {
        /**
         * Maps each file path to the _ID its query returns.
         */
        final Map<String, Long> ids = new HashMap<>();
        /**
         * Records the URIs of delete calls in call order.
         */
        final List<Uri> deleted = new ArrayList<>();

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // The cursor's columns are the caller's projection, and the row holds a single value,
            // the _ID.
            MatrixCursor c = new MatrixCursor(p);
            // The first selection argument is taken as the path. An unknown path gives an empty
            // cursor.
            if (ids.containsKey(a[0])) c.addRow(new Object[]{ids.get(a[0])});
            return c;
        }
        /**
         * Records the URI and reports one row deleted, whatever the selection.
         */
        public int delete(Uri u, String s, String[] a) { deleted.add(u); return 1; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    static PreviewActivity open(String path, Boolean video) {
        Intent i = new Intent().putExtra("path", path);
        // A null leaves the extra out entirely, which the video test needs.
        if (video != null) i.putExtra("IsVideo", video);
        return Robolectric.buildActivity(PreviewActivity.class, i).setup().get();
    }

    static void click(PreviewActivity p, int id) {
        p.findViewById(id).performClick();
        // Idling runs any work the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String file(String dir, String name) {
        // Makes the folder and reattaches the FileProvider; the file itself is not created.
        return new File(GalleryActivityTest.dir(dir), name).getPath();
    }

    @Test
    public void showsAndSharesAPicture() throws Exception {
        String path = file("Pictures", "p.png");
        // Writes a real 40 by 30 red PNG, so the decoded picture can be checked.
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PreviewActivity p = open(path, false);
        assertEquals(View.GONE, p.findViewById(R.id.videoView).getVisibility());
        assertEquals(View.VISIBLE, p.previewImage.getVisibility());
        // Polls for up to 500 times 10 ms, about 5 s, idling each time, until the picture is set.
        for (int i = 0; i < 500 && p.previewImage.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Color.RED, ((BitmapDrawable) p.previewImage.getDrawable()).getBitmap().getPixel(5, 5));
        click(p, R.id.lay_share);
        GalleryActivityTest.assertShare(shadowOf(p).getNextStartedActivity(), "image/*", "pictures/p.png");
    }

    @Test
    public void playsAndSharesAVideoWhenIsVideoIsAbsent() throws Exception {
        String path = file("Movies", "a.mp4");
        PreviewActivity p = open(path, null);
        assertEquals(View.GONE, p.findViewById(R.id.imageView).getVisibility());
        assertEquals(View.VISIBLE, p.previewVideo.getVisibility());
        ShadowVideoView video = shadowOf(p.previewVideo);
        // The video view must play the file URI of the given path.
        assertEquals(Uri.fromFile(new File(path)).toString(), video.getVideoURIString());
        assertNotEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Calling onPrepared must start playback, which had not started before.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // As on a device from API 24, where a file URI leaving the app throws.
        StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        click(p, R.id.lay_share);
        // Resets the VM policy, so the rule set above does not affect later code.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        // Even with that rule on, the share must use a FileProvider content URI, not the file URI.
        GalleryActivityTest.assertShare(shadowOf(p).getNextStartedActivity(), "video/*", "movies/a.mp4");
    }

    @Test
    public void homeClosesThePreviewFilterAndGalleryScreens() {
        // create alone is enough to make these activities live, so the home button can finish
        // them.
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class).create().get();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).create().get();
        PreviewActivity p = open(file("Pictures", "p.png"), false);
        // Home must finish the preview, filter and gallery screens.
        click(p, R.id.lay_home);
        assertTrue(filter.isFinishing());
        assertTrue(gallery.isFinishing());
        assertTrue(p.isFinishing());
    }

    @Test
    public void deleteRemovesTheMediaStoreEntryAndCloses() {
        Media media = Robolectric.buildContentProvider(Media.class).create("media").get();
        String picture = file("Pictures", "p.png"), video = file("Movies", "a.mp4");
        media.ids.put(picture, 5L);
        media.ids.put(video, 6L);
        PreviewActivity p = open(picture, false);
        click(p, R.id.lay_delete);
        assertTrue(p.isFinishing());
        p = open(video, true);
        click(p, R.id.lay_delete);
        assertTrue(p.isFinishing());
        // Deletes are recorded in order: the picture's images URI with id 5, then the video's URI
        // with id 6.
        assertEquals(Arrays.asList(Uri.parse("content://media/external/images/media/5"),
                Uri.parse("content://media/external/video/media/6")), media.deleted);
    }
}
