/*
 * Forwards a screen view's name, path, title and traits to the analytics backend in one static
 * call, keeping no state of its own.
 */
package com.selbero.azimov.fragment.tracking;

import com.shared.analytics2.domain.ScreenView;

import analytics.backend.AnalyticsBackend;

/**
 * Sends screen views to the analytics backend.
 */
public class ScreenTracker {

    public static void track(ScreenView screenView) {
        AnalyticsBackend.screen(screenView.getName(), screenView.getPath(), screenView.getTitle(),
                screenView.getTraits());
    }
}
