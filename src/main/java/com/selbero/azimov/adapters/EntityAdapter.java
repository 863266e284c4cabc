package com.selbero.azimov.adapters;

import android.content.Context;

/**
 * Entity rows (name, description).
 */
public class EntityAdapter extends HeaderCursorAdapter {

    public EntityAdapter(Context context, boolean autoRequery) {
        super(context, null, autoRequery, "description");
    }
}
