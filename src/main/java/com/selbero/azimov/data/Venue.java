package com.selbero.azimov.data;

import com.selbero.azimov.core.DataObject;

/**
 * A venue of the event.
 */
public class Venue extends DataObject {

    public Venue(long id) {
        super(id, null, null);
    }

    @Override
    public String getDetailDisplayType() {
        return "venue";
    }
}
