package com.selbero.azimov.util;

import android.view.View;

/**
 * View lookups.
 */
public class ViewHelper {

    /**
     * The view with the id under the given one, as the type the caller takes; null if none.
     */
    public static <T extends View> T findView(View parent, int id) {
        return parent.findViewById(id);
    }
}
