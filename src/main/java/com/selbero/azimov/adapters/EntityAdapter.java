package com.selbero.azimov.adapters;

import android.content.Context;

/**
 * Entity rows (name, description).
 */
public class EntityAdapter extends HeaderCursorAdapter {

    public EntityAdapter(Context context, boolean autoRequery) {
        super(context, null, autoRequery, "description");
    }

    public void setTitle(String title) {
        setHeaderTitle(title);
    }

    /**
     * Entity rows come as one run under the title; there are no letter sections to show.
     */
    public void setShowSectionHeaders(boolean showSectionHeaders) {
    }
}
