package com.selbero.azimov.util;

import com.selbero.azimov.view.PagerSlidingTabStrip;

/**
 * Gives a screen's tab strip the app's tab style.
 */
public final class TabTitles {

    private TabTitles() {
    }

    public static void apply(PagerSlidingTabStrip strip, String prefix) {
        TabStripStyler.style(strip);
    }
}
