/*
 * Writes error-level messages to the Android log; a null message is logged as the text "null".
 */
package com.selbero.azimov.util;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        e(tag, message);
    }
}
