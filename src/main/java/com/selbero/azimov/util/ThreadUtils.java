package com.selbero.azimov.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread helpers.
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    /** Queues the task on the main thread; it runs after the caller returns, from any thread. */
    public static void runOnUiThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
