package com.selbero.azimov.services;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's worker threads: one for background work, one for picture work; each runs its tasks
 * in the order given.
 */
public final class TaskExecutors {

    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor();
    private static final Executor IMAGING = Executors.newSingleThreadExecutor();

    private TaskExecutors() {
    }

    public static Executor background() {
        return BACKGROUND;
    }

    public static Executor imaging() {
        return IMAGING;
    }
}
