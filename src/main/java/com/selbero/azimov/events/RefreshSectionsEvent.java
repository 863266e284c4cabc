package com.selbero.azimov.events;

/**
 * Asks the shown details to load their sections again.
 */
public class RefreshSectionsEvent {
}
