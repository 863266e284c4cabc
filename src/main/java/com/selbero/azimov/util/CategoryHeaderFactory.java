package com.selbero.azimov.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

/**
 * Sets up lists of category and section rows.
 */
public class CategoryHeaderFactory {

    /**
     * Gives the list thin divider lines between its rows, or none.
     */
    public static void setup(Context context, ListView list, boolean dividers) {
        list.setDivider(dividers ? new ColorDrawable(0xFFCCCCCC) : null);
        list.setDividerHeight(dividers ? 1 : 0);
    }
}
