package com.selbero.azimov.sync;

import com.selbero.azimov.events.StatusChangeEvent;
import com.selbero.azimov.util.EventBus;

/**
 * Brings the user's synced statuses up to date; they live in the event database, so a sync tells
 * the screens that show them to reload.
 */
public class SyncService {

    public void sync() {
        EventBus.post(new StatusChangeEvent());
    }
}
