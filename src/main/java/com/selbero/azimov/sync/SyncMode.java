package com.selbero.azimov.sync;

/**
 * How a screen takes part in syncing: a SLAVE screen only follows the syncs that others start.
 */
public enum SyncMode {
    SLAVE
}
