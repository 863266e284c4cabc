package com.selbero.azimov.core.bus;

import com.selbero.azimov.util.EventBus;

/**
 * The event bus under the name the details screens use.
 */
public class AppBus extends EventBus {
}
