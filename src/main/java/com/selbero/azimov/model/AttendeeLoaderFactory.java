package com.selbero.azimov.model;

import android.content.Context;

import com.selbero.azimov.util.CursorLoaderBase;

/**
 * Loaders of attendee rows.
 */
public class AttendeeLoaderFactory {

    /**
     * The attendees whose name holds the text, by name.
     */
    public static CursorLoaderBase search(Context context, String filter) {
        return SearchLoaderFactory.search(context, "attendees", filter, -1L, null, null, null, null);
    }
}
