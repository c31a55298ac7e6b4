/*
 * Exercises GalleryActivity against real files in Robolectric's external storage. dir prepares the
 * TimeWrapCamEffects folders under Movies and Pictures, and put creates empty files with chosen
 * modification times and registers video durations with ShadowMediaPlayer. open starts the
 * activity; scanned waits for the background scan by queueing a latch behind it on the serial
 * executor, then idles the main looper so the results are bound. menu opens a row's popup and
 * clicks the entry with the given title. assertShare checks that a chooser wraps an ACTION_SEND
 * carrying a FileProvider content URI and a read grant. The delete test uses
 * PreviewActivityTest.Media, registered as the media provider.
 */
package com.fendatix.timewrapcam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import app.adapters.ImageGalleryAdapter;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    /**
     * Field initialisers run for each test instance, so every test sets the storage root and
     * attaches the provider again before any file is put.
     */
    final File movies = dir("Movies"), pictures = dir("Pictures");
    ActivityController<GalleryActivity> controller;
    GalleryActivity g;

    /** The app's folder of that type. Robolectric's storage root is made the public folders' parent, as on a
     * device, and the FileProvider (whose roots are cached for the process) is attached again to see it. */
    static File dir(String type) {
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory("").toPath());
        Robolectric.buildContentProvider(FileProvider.class).create();
        File dir = Environment.getExternalStoragePublicDirectory(type + "/TimeWrapCamEffects");
        // The mkdirs result is ignored, so a folder that already exists is fine.
        dir.mkdirs();
        return dir;
    }

    /** A file in dir; a video of the given duration when it is above 0. */
    static String put(File dir, String name, long time, int duration) throws Exception {
        File f = new File(dir, name);
        // Files are created empty; a video counts as playable only through the media info
        // registered below.
        f.createNewFile();
        // Pictures are put with times 1000 s apart, because File.setLastModified may keep only
        // whole seconds. Videos use 1, 2 and so on, since their order is never checked.
        f.setLastModified(time);
        if (duration > 0)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(duration, 0));
        return f.getPath();
    }

    /** Opens the gallery and lets its scan (an AsyncTask on the serial executor) finish. */
    void open() throws Exception {
        controller = Robolectric.buildActivity(GalleryActivity.class).setup();
        g = controller.get();
        scanned();
    }

    void scanned() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time in submission order. This countDown therefore
        // runs only after the gallery's scan task, queued earlier, has finished, and await blocks
        // the test until then.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await();
        // Idling then runs the scan's result, which is posted to the main thread.
        idle();
        // The hidden loading layout confirms the result was delivered.
        assertEquals(View.GONE, g.loadingLayout.getVisibility());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        g.findViewById(id).performClick();
        idle();
    }

    void menu(RecyclerView list, int position, String title) {
        list.getChildAt(position).findViewById(R.id.img_menu).performClick();
        // The latest popup window's content is read as a ListView whose items are MenuItem
        // objects.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getCount(); i++)
            if (((MenuItem) items.getItemAtPosition(i)).getTitle().equals(title))
                items.performItemClick(null, i, 0);
        idle();
    }

    int shown(int id) {
        return g.findViewById(id).getVisibility();
    }

    static void assertShare(Intent chooser, String type, String stream) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        // The expected URI is the provider authority followed by the stream argument, for example
        // "movies/a.mp4" for a file put in the Movies folder.
        assertEquals("content://com.fendatix.timewrapcam.provider/" + stream, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // The receiver must be granted read access to the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void listsOnlyMp4VideosWithADuration() throws Exception {
        // Only a.mp4 and b.mp4 should be listed: broken.mp4 has no duration and clip.avi is not an
        // mp4.
        String a = put(movies, "a.mp4", 1, 1000), b = put(movies, "b.mp4", 2, 5000);
        put(movies, "broken.mp4", 3, 0);
        put(movies, "clip.avi", 4, 1000);
        open();
        assertEquals(View.GONE, shown(R.id.txtNoRecording));
        assertEquals(2, g.videoRecycler.getChildCount());
        // The paths are sorted because this test does not fix the video order.
        String[] paths = {g.videos.get(0).path, g.videos.get(1).path};
        Arrays.sort(paths);
        assertArrayEquals(new String[]{a, b}, paths);
    }

    @Test
    public void imageTabListsPicturesNewestFirst() throws Exception {
        put(movies, "a.mp4", 1, 1000);
        // By modification time the expected order is b.png (3000000), then c.png, then a.png.
        String old = put(pictures, "a.png", 1000000, 0), newest = put(pictures, "b.png", 3000000, 0),
                middle = put(pictures, "c.png", 2000000, 0);
        open();
        click(R.id.bt_image);
        assertEquals(View.VISIBLE, shown(R.id.recyclerViewImage));
        assertEquals(View.GONE, shown(R.id.recyclerViewVideo));
        assertEquals(View.GONE, shown(R.id.txtNoImages));
        // All three rows are laid out as children.
        assertEquals(3, g.imageRecycler.getChildCount());
        ImageGalleryAdapter adapter = (ImageGalleryAdapter) g.imageRecycler.getAdapter();
        assertEquals(Arrays.asList(newest, middle, old), Arrays.asList(adapter.images.get(0).path,
                adapter.images.get(1).path, adapter.images.get(2).path));
        click(R.id.bt_video);
        assertEquals(View.VISIBLE, shown(R.id.recyclerViewVideo));
        assertEquals(View.GONE, shown(R.id.recyclerViewImage));
        // Switching back shows the single mp4 again.
        assertEquals(1, g.videoRecycler.getChildCount());
    }

    @Test
    public void emptyFoldersShowTheirNoItemsText() throws Exception {
        open();
        assertEquals(View.VISIBLE, shown(R.id.txtNoRecording));
        click(R.id.bt_image);
        assertEquals(View.VISIBLE, shown(R.id.txtNoImages));
        assertEquals(View.GONE, shown(R.id.txtNoRecording));
        click(R.id.bt_video);
        assertEquals(View.VISIBLE, shown(R.id.txtNoRecording));
        assertEquals(View.GONE, shown(R.id.txtNoImages));
    }

    @Test
    public void menuSharesTheFileThroughTheFileProvider() throws Exception {
        put(movies, "a.mp4", 1, 1000);
        put(pictures, "p.png", 1, 0);
        open();
        // Shares the only video row, at position 0.
        menu(g.videoRecycler, 0, "Share");
        assertShare(shadowOf(g).getNextStartedActivity(), "video/*", "movies/a.mp4");
        click(R.id.bt_image);
        menu(g.imageRecycler, 0, "Share");
        assertShare(shadowOf(g).getNextStartedActivity(), "image/*", "pictures/p.png");
    }

    @Test
    public void menuViewOpensThePreview() throws Exception {
        String video = put(movies, "a.mp4", 1, 1000);
        put(pictures, "p.png", 2000000, 0);
        String older = put(pictures, "q.png", 1000000, 0);
        open();
        click(R.id.bt_image);
        // Position 1 is q.png, because the list is newest first and q.png is older than p.png.
        menu(g.imageRecycler, 1, "View");
        Intent view = shadowOf(g).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(older, view.getStringExtra("path"));
        // The default is true, so false proves the extra was set to false.
        assertFalse(view.getBooleanExtra("IsVideo", true));
        click(R.id.bt_video);
        menu(g.videoRecycler, 0, "View");
        view = shadowOf(g).getNextStartedActivity();
        assertEquals(video, view.getStringExtra("path"));
        assertTrue(view.getBooleanExtra("IsVideo", false));
    }

    @Test
    public void afterAReturnTheImageRowsAndTheirMenusUseTheRescannedFiles() throws Exception {
        put(movies, "a.mp4", 1, 1000);
        String kept = put(pictures, "p.png", 1000000, 0), gone = put(pictures, "q.png", 2000000, 0);
        open();
        click(R.id.bt_image);
        // The file is deleted after the first scan, so only a rescan can drop it.
        new File(gone).delete();
        // While the rescan waits, and after it ran on the worker, the bound lists are untouched.
        CountDownLatch hold = new CountDownLatch(1);
        // This task blocks the serial executor, so the rescan queued by the return waits behind
        // it.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> { try { hold.await(); } catch (InterruptedException e) { } });
        // Runs the activity through a full leave-and-return cycle.
        controller.pause().stop().restart().start().resume();
        // Read while the executor is still held; the video list must still hold the first scan's
        // single video.
        int held = g.videos.size();
        hold.countDown();
        assertEquals(1, held);
        // Waits until the rescan has run on the worker, without idling the main looper.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await();
        // Before the main looper runs, the adapter and the activity must still share one image
        // list object.
        assertSame(((ImageGalleryAdapter) g.imageRecycler.getAdapter()).images, g.images);
        // scanned idles, so the rescan's result is now bound.
        scanned();
        assertEquals(1, g.imageRecycler.getChildCount());
        assertEquals(View.GONE, shown(R.id.txtNoRecording));
        menu(g.imageRecycler, 0, "View");
        // The only row must open the file still on disk, not the deleted one.
        assertEquals(kept, shadowOf(g).getNextStartedActivity().getStringExtra("path"));
    }

    @Test
    public void menuDeleteAsksThenDeletesFromTheMediaStore() throws Exception {
        // Registered under the authority "media", so media-store queries and deletes in this test
        // reach this provider.
        PreviewActivityTest.Media media = Robolectric.buildContentProvider(PreviewActivityTest.Media.class).create("media").get();
        String video = put(movies, "a.mp4", 1, 1000);
        String kept = put(pictures, "p.png", 2000000, 0), gone = put(pictures, "q.png", 1000000, 0);
        // The video maps to id 7 and q.png to id 42.
        media.ids.put(video, 7L);
        media.ids.put(gone, 42L);
        open();
        click(R.id.bt_image);
        // Position 1 is q.png, the older picture.
        menu(g.imageRecycler, 1, "Delete");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel closes the dialog without deleting anything, so both images remain.
        dialog.findViewById(R.id.bt_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, g.images.size());

        menu(g.imageRecycler, 1, "Delete");
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_save).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // The delete goes to the images content URI, ending in the id 42 found for the path.
        assertEquals(Arrays.asList(Uri.parse("content://media/external/images/media/42")), media.deleted);
        assertEquals(1, g.imageRecycler.getChildCount());
        assertEquals(kept, g.images.get(0).path);
        assertEquals(View.GONE, shown(R.id.txtNoImages));

        click(R.id.bt_video);
        menu(g.videoRecycler, 0, "Delete");
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_save).performClick();
        idle();
        // The second recorded delete is the video's URI, ending in id 7.
        assertEquals(Uri.parse("content://media/external/video/media/7"), media.deleted.get(1));
        assertEquals(0, g.videoRecycler.getChildCount());
        // With the only video gone, the empty-list text is shown.
        assertEquals(View.VISIBLE, shown(R.id.txtNoRecording));
    }
}
