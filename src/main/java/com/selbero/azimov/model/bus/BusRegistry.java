package com.selbero.azimov.model.bus;

import com.selbero.azimov.util.EventBus;

/**
 * The event bus under the name the search screens use.
 */
public class BusRegistry extends EventBus {
}
