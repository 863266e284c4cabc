/*
 * Offers screen helpers: posting to the main thread through ThreadUtils, a check for non-empty
 * text, and converting dp to pixels.
 */
package com.selbero.azimov.util;

import android.text.TextUtils;

import com.selbero.azimov.Controller;

/**
 * Screen helpers.
 */
public final class UiUtils {

    private UiUtils() {
    }

    public static void runOnUiThread(Runnable task) {
        ThreadUtils.runOnUiThread(task);
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static int dpToPx(int dp) {
        // Scales dp by the display density and rounds, so 10 dp at density 2.75 gives 27.5, which
        // rounds to 28 px.
        return Math.round(dp * Controller.getAppContext().getResources().getDisplayMetrics().density);
    }
}
