package com.selbero.azimov.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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

    /**
     * Shows the text in the view, or hides the view when there is none.
     */
    public static void setTextOrHide(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
