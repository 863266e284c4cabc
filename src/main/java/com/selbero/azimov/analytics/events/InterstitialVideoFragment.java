/*
 * Plays an interstitial video, then closes the interstitial when playback completes. onViewCreated
 * binds the VideoView, and onActivityCreated, which runs after it, resolves the media URL to a URI
 * and starts playback.
 */
package com.selbero.azimov.analytics.events;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.selbero.azimov.IdResources;
import com.selbero.azimov.LayoutResources;
import com.selbero.azimov.model.Preferences;

import java.util.regex.Pattern;

public class InterstitialVideoFragment extends BaseVideoFragment {

    private VideoView videoView;
    /**
     * Compared case-insensitively: a URL ending in ".mp4" or ".MP4" is streamed directly, and any
     * other URL is looked up as a bundled raw resource.
     */
    private String videoExtension = ".mp4";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.fragment_interstitial_video, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Uri videoUri;
        String url = interstitial.getMediaUrl();
        if (url.toLowerCase().endsWith(videoExtension)) {
            videoUri = Uri.parse(url);
        } else {
            // Otherwise play the raw resource of the same name, without the extension
            String videoRawResourceName = Preferences.getBaseName(url);
            // Strips a trailing ".mp4" in any letter case; the "(?i)" flag and the quoted pattern
            // make the dot literal and the match case-insensitive.
            videoRawResourceName = videoRawResourceName.replaceFirst("(?i)" + Pattern.quote(videoExtension) + "$", "");
            String packageName = getActivity().getPackageName();
            // getIdentifier returns 0 when no raw resource has that name, so the URI then ends in
            // "/0".
            int resId = getResources().getIdentifier(videoRawResourceName, "raw", packageName);
            videoUri = Uri.parse("android.resource://" + packageName + "/" + resId);
        }
        // Needs videoView, which stays null until onViewCreated(View, Bundle) has run.
        videoView.setVideoURI(videoUri);
        // Completion is the only path shown that closes the interstitial.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                closeInterstitial();
            }
        });
        videoView.start();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoView = view.findViewById(IdResources.vv_video);
    }

}
