/*
 * Shows a dialog that plays one video whose Uri string arrives through the fragment's argument
 * bundle. newInstance stores the string under the key "uri", and onViewCreated reads it back,
 * wires a MediaController to the VideoView and starts playback at once. Touching outside the
 * dialog cancels it.
 */
package com.fendatix.timewrapcam.fragments;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.fendatix.timewrapcam.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import listeners.VideoPlayerListener;

public class VideoPlayerDialogFragment extends DialogFragment {
    FloatingActionButton shareButton;
    Uri videoUri;
    private VideoPlayerListener listener;
    private VideoView mVideoView;

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Replaces the default extras with an empty set, so view-model factories get none of the
        // fragment's extras, its arguments included.
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Create the fragment through this method rather than the constructor: the framework restores
     * arguments after the fragment is recreated, so the Uri survives.
     */
    public static VideoPlayerDialogFragment newInstance(String uri) {
        VideoPlayerDialogFragment videoPlayerDialogFragment = new VideoPlayerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uri", uri);
        videoPlayerDialogFragment.setArguments(bundle);
        return videoPlayerDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_video, viewGroup);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.mVideoView = view.findViewById(R.id.vidView);
        this.shareButton = view.findViewById(R.id.imgShare);
        // The empty-string default keeps a null from reaching Uri.parse when the key is absent.
        // getArguments() itself is non-null only if arguments were set, as newInstance does.
        this.videoUri = Uri.parse(getArguments().getString("uri", ""));
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
            }
        });
        // Requires the fragment to be shown as a dialog, for example through show(). When it is
        // embedded as a plain fragment, getDialog() returns null.
        Dialog dialog = getDialog();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setCanceledOnTouchOutside(true);
        MediaController mediaController = new MediaController(getActivity());
        // The controller drives the VideoView's playback and is anchored to it, so its play and
        // seek controls appear over the video.
        mediaController.setMediaPlayer(this.mVideoView);
        mediaController.setAnchorView(this.mVideoView);
        this.mVideoView.setMediaController(mediaController);
        this.mVideoView.setVideoURI(this.videoUri);
        // Called straight after setVideoURI: VideoView records the start request and begins
        // playback once the media is prepared.
        this.mVideoView.start();
    }

    public void setListener(VideoPlayerListener videoPlayerListener) {
    }
}
