package com.selbero.azimov.data.tracking;

import com.selbero.azimov.util.EventBus;

/**
 * The app's bus, as trackers register with it.
 */
public class AnalyticsTracker extends EventBus {
}
