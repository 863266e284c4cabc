/*
 * Builds the interstitial from the navigation's URL when the screen is created, then tracks an
 * impression once the activity is created and a click on each tap of the root view. Both events go
 * through the analytics tracker. Subclasses call closeInterstitial to take the screen away.
 */
package com.selbero.azimov.analytics.events;

import android.os.Bundle;
import android.view.View;

import com.shared.analytics2.domain.Event;

import app.core.analytics.AnalyticsService;
import app.core.platform.registry.ProductModel;

/**
 * A screen that shows an interstitial, the app's full-screen ad, whose media URL its navigation
 * carries. Its showing and a click on it are tracked; closing it takes the screen away.
 */
public abstract class BaseVideoFragment extends BaseSectionFragment {

    protected Interstitial interstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before onViewCreated installs the click listener that reads its media
        // URL.
        interstitial = new Interstitial(getNavigation().getUrl());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnClickListener(v -> track(new AdInterstitialClickEvent(interstitial.getMediaUrl())));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        track(new AdInterstitialImpressionEvent());
    }

    protected void closeInterstitial() {
        getActivity().getSupportFragmentManager().remove(this);
    }

    private static void track(Event event) {
        // Every event from this screen goes through this one path, so each carries the
        // INTERSTITIAL source.
        ProductModel.getInstance().getComponent(AnalyticsService.class).getTracker()
                .track(event, TrackingSource.INTERSTITIAL);
    }

    public static class Interstitial {

        private final String mediaUrl;

        public Interstitial(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }
    }
}
