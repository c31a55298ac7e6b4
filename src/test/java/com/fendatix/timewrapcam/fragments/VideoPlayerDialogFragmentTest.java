/*
 * Shows the dialog made by VideoPlayerDialogFragment.newInstance on a bare AppCompatActivity, then
 * checks through ShadowVideoView that its VideoView received the given URI, was started and has a
 * media controller.
 */
package com.fendatix.timewrapcam.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.VideoView;
import androidx.appcompat.app.AppCompatActivity;
import com.fendatix.timewrapcam.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerDialogFragmentTest {

    @Test
    public void playsTheVideoWithControls() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String uri = "content://media/external/video/media/7";
        VideoPlayerDialogFragment dialog = VideoPlayerDialogFragment.newInstance(uri);
        dialog.show(activity.getSupportFragmentManager(), "video");
        // Runs the pending fragment transaction so that the dialog and its views exist before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();

        VideoView video = dialog.requireDialog().findViewById(R.id.vidView);
        assertEquals(uri, shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // VideoView has no public getter for its controller, so the private field is read by
        // reflection.
        assertNotNull(ReflectionHelpers.getField(video, "mMediaController"));
    }
}
