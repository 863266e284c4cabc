package com.selbero.azimov.events;

/**
 * Posted when the user's synced statuses change.
 */
public class StatusChangeEvent {
}
