package com.selbero.azimov.util;

import android.view.View;

/**
 * The view lookups under the name the details screens use.
 */
public class ViewUtils extends ViewHelper {

    public static <T extends View> T findById(View parent, int id) {
        return findView(parent, id);
    }
}
