/*
 * Lists venues by name only, with no subtitle column, using the given fragment's context.
 */
package com.selbero.azimov.adapters;

import android.database.Cursor;

import androidx.fragment.app.Fragment;

/**
 * Venue rows (name) of a screen.
 */
public class VenueAdapter extends HeaderCursorAdapter {

    public VenueAdapter(Fragment fragment, Cursor cursor) {
        super(fragment.getContext(), cursor, false, null);
    }
}
