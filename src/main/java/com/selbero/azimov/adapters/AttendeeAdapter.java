/*
 * Lists attendees through HeaderCursorAdapter, using the company column as each row's subtitle.
 */
package com.selbero.azimov.adapters;

import android.content.Context;

/**
 * Attendee rows (name, company).
 */
public class AttendeeAdapter extends HeaderCursorAdapter {

    public AttendeeAdapter(Context context) {
        super(context, null, false, "company");
    }
}
