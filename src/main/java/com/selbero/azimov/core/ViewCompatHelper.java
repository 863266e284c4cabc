package com.selbero.azimov.core;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * View calls that differ between platform versions.
 */
public final class ViewCompatHelper {

    private ViewCompatHelper() {
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
