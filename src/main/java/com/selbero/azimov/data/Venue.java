package com.selbero.azimov.data;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.selbero.azimov.core.DataObject;
import com.selbero.azimov.core.EventDatabase;
import com.selbero.azimov.util.CursorLoaderBase;

import java.util.Collection;
import java.util.Collections;

/**
 * A venue of the event.
 */
public class Venue extends DataObject {

    /** The venue with the id, with its external id and name from the event database. */
    public Venue(long id) {
        this(id, row(id));
    }

    private Venue(long id, String[] row) {
        super(id, row[0], row[1]);
    }

    private static String[] row(long id) {
        try (Cursor venue = EventDatabase.getCurrent().getReadableDatabase().rawQuery(
                "SELECT external_id, name FROM venues WHERE _id = ?", new String[] {String.valueOf(id)})) {
            return venue.moveToFirst() ? new String[] {venue.getString(0), venue.getString(1)} : new String[2];
        }
    }

    @Override
    public String getDetailDisplayType() {
        return "venue";
    }

    /**
     * A loader of the venues with the given ids, by name.
     */
    public static CursorLoaderBase createLoader(Context context, Collection<Long> ids) {
        return new CursorLoaderBase(context, "SELECT _id, name FROM venues WHERE _id IN ("
                + TextUtils.join(",", Collections.nCopies(ids.size(), "?")) + ") ORDER BY name",
                ids.stream().map(String::valueOf).toArray(String[]::new));
    }
}
