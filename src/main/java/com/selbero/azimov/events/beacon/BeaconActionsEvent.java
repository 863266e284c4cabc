package com.selbero.azimov.events.beacon;

/**
 * Posted when the beacons in range, and so the venues around the user, change.
 */
public class BeaconActionsEvent {
}
