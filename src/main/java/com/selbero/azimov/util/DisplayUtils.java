package com.selbero.azimov.util;

import com.selbero.azimov.Controller;

/**
 * Screen measures.
 */
public class DisplayUtils {

    /**
     * The dp value in pixels of this screen.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Controller.getAppContext().getResources().getDisplayMetrics().density);
    }
}
