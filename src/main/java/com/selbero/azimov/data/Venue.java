package com.selbero.azimov.data;

import android.content.Context;
import android.text.TextUtils;

import com.selbero.azimov.core.DataObject;
import com.selbero.azimov.util.CursorLoaderBase;

import java.util.Collection;
import java.util.Collections;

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

    /**
     * A loader of the venues with the given ids, by name.
     */
    public static CursorLoaderBase createAdapter(Context context, Collection<Long> ids) {
        return new CursorLoaderBase(context, "SELECT _id, name FROM venues WHERE _id IN ("
                + TextUtils.join(",", Collections.nCopies(ids.size(), "?")) + ") ORDER BY name",
                ids.stream().map(String::valueOf).toArray(String[]::new));
    }
}
