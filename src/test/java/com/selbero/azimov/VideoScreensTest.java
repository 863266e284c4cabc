/*
 * Robolectric tests for the "/video" and "/interstitial" screens. Each opens its screen by passing
 * a Nav to MainActivity.onNavigation and reads the resulting VideoView through its Robolectric
 * shadow. The section video is checked for its raw-resource URI, media controller, loading
 * indicator and play state across activity pause and resume. The interstitial is checked for its
 * URL, click and completion handling, and analytics lines.
 */
package com.selbero.azimov;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.selbero.azimov.pojo.Nav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import analytics.backend.AnalyticsBackend;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    /**
     * An activity that implements OnCompletionListener with an empty body. With it, the test can
     * check that the video screen hands the activity over as its completion listener, which plain
     * MainActivity does not receive.
     */
    public static class Listening extends MainActivity implements MediaPlayer.OnCompletionListener {
        @Override public void onCompletion(MediaPlayer mp) {}
    }

    /**
     * Builds a bundle with "path" plus one extra key and calls onNavigation directly, without
     * EventBus. It returns the view with the given id, or null when none is shown.
     */
    private static VideoView show(MainActivity activity, String path, String key, String value, int id) {
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString(key, value);
        activity.onNavigation(new Nav(args));
        return activity.findViewById(id);
    }

    @Test
    public void sectionVideoPlaysItsRawResource() {
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = started.get();
        // An empty resource name leaves no video URI set.
        assertNull(shadowOf(show(activity, "/video", "resourceName", "", ViewIds.surface_view)).getVideoURIString());
        VideoView view = show(activity, "/video", "resourceName", "intro", ViewIds.surface_view);
        ShadowVideoView video = shadowOf(view);
        assertEquals("android.resource://com.selbero.azimov/raw/intro", video.getVideoURIString());
        assertNotNull(ReflectionHelpers.getField(view, "mMediaController"));
        assertNull(video.getOnCompletionListener());
        assertFalse(ReflectionHelpers.<Boolean>getField(activity.getSupportFragmentManager().findFragmentByTag("/video"), "hasMenu"));
        View loading = activity.findViewById(ViewIds.loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // onPrepared is called by hand with a null player. The loading view is visible until then
        // and gone afterwards.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Stopping the activity pauses the video, and restarting and resuming it starts playback
        // again.
        started.pause().stop();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        started.restart().resume();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // The first activity is destroyed before the Listening activity is built.
        started.destroy();
        ActivityController<Listening> listening = Robolectric.buildActivity(Listening.class).setup();
        view = show(listening.get(), "/video", "resourceName", "intro", ViewIds.surface_view);
        assertSame(listening.get(), shadowOf(view).getOnCompletionListener());
        listening.destroy();
    }

    @Test
    public void interstitialPlaysItsMediaClosesAndIsTracked() {
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = started.get();
        // Cleared after setup, so SENT holds only the two interstitial lines compared below.
        AnalyticsBackend.SENT.clear();
        // The URL is played exactly as given, uppercase extension included.
        String mp4 = "https://ads.example/Intro.MP4";
        VideoView view = show(activity, "/interstitial", "url", mp4, IdResources.vv_video);
        ShadowVideoView video = shadowOf(view);
        assertEquals(mp4, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        ((View) view.getParent()).performClick();
        // Completion is fired by hand. Afterwards no view with the vv_video id remains.
        video.getOnCompletionListener().onCompletion(null);
        assertNull(activity.findViewById(IdResources.vv_video));
        // The impression is logged before the click.
        assertEquals(asList("event ad_interstitial_impression.v1 source=INTERSTITIAL properties={}",
                "event ad_interstitial_click.v1 source=INTERSTITIAL properties={url=" + mp4 + "}"),
                AnalyticsBackend.SENT);

        // Unlike the first URL, this one plays the raw intro resource, addressed by its numeric
        // resource id instead of by name.
        view = show(activity, "/interstitial", "url", "https://ads.example/intro.mp4?v=2", IdResources.vv_video);
        assertEquals("android.resource://com.selbero.azimov/" + R.raw.intro, shadowOf(view).getVideoURIString());
        started.destroy();
    }
}
