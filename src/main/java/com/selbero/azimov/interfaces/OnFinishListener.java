package com.selbero.azimov.interfaces;

/**
 * Told how a task ended: true done, false failed, null cancelled.
 */
public interface OnFinishListener {
    void onFinish(Boolean changed);
}
