package com.selbero.azimov.analytics.events;

import android.content.ContentResolver;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import com.selbero.azimov.Controller;
import com.selbero.azimov.LayoutIds;
import com.selbero.azimov.ViewIds;

/**
 * A {@link BaseSectionFragment} subclass with a {@link VideoView}
 * playing a video from the app's raw resources.
 */
public class VideoFragment extends BaseSectionFragment {

    // The Video player
    private VideoView videoView;
    // The name of the video
    private String videoUrl;
    // The completion listener
    private MediaPlayer.OnCompletionListener completionListener;

    /**
     * Sets the loading state
     *
     * @param isLoading If is is in the loading state
     */
    private void setLoading(boolean isLoading) {
        View rootView = getView();
        // Nothing happens when getView() returns null; the layout must contain the loading view.
        if (rootView != null) {
            View progress = rootView.findViewById(ViewIds.loading);
            progress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStop() {
        super.onStop();

        // Playback pauses in onStop and restarts in onStart.
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStart() {
        super.onStart();

        if (videoView != null) {
            videoView.start();
        }
    }

    /**
     * Loads the data into the media
     */
    protected void startVideo() {

        // videoUrl stays null when the section has no resource name, and then nothing plays.
        if (videoUrl == null) {
            return;
        }
        Uri videoUri = Uri.parse(videoUrl);

        // Create the playback controls
        MediaController mediaController = new MediaController(videoView.getContext());
        // Anchor the controls to the video
        mediaController.setAnchorView(videoView);
        // Attach the controls
        videoView.setMediaController(mediaController);
        // Apply the internal uri
        videoView.setVideoURI(videoUri);
        // Hide the loading view when prepared
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            /**
             * {@inheritDoc}
             */
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Hide the loading view
                setLoading(false);
            }
        });
        // Request focus
        videoView.requestFocus();

        // Use the activity as completion listener if it implements it
        if (getActivity() instanceof MediaPlayer.OnCompletionListener) {
            videoView.setOnCompletionListener((MediaPlayer.OnCompletionListener) getActivity());
        } else if (completionListener != null) {
            videoView.setOnCompletionListener(completionListener);
        }
        // Show loading progress
        setLoading(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.videoplayer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // find the video view
        videoView = view.findViewById(ViewIds.surface_view);

        if (!TextUtils.isEmpty(getSection().getResourceName())) {
            videoUrl = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + Controller.getAppContext().getPackageName() + "/raw/" +
                    getSection().getResourceName();
        }

        // Load the video
        startVideo();
    }

    @Override
    protected boolean hasMenu() {
        return false;
    }

}
