package com.selbero.azimov.fragments.analytics;

import com.shared.analytics2.domain.ScreenView;

/**
 * The screen tracker under the name the profile screen uses.
 */
public class ScreenTracker extends com.selbero.azimov.fragment.tracking.ScreenTracker {

    public static void logScreen(ScreenView screenView) {
        track(screenView);
    }
}
