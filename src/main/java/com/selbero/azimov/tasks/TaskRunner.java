package com.selbero.azimov.tasks;

import com.selbero.azimov.util.ThreadUtils;

/**
 * Runs tasks on the main thread after what is queued there.
 */
public final class TaskRunner {

    private TaskRunner() {
    }

    public static void post(Runnable task) {
        ThreadUtils.runOnUiThread(task);
    }
}
