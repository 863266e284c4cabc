package com.selbero.azimov.analytics.events;

/**
 * The part of the app an analytics event comes from.
 */
public enum TrackingSource {
    SEARCH,
    INTERSTITIAL
}
