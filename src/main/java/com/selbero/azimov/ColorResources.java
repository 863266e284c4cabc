package com.selbero.azimov;

/**
 * The app's color resources, as the screens name them.
 */
public final class ColorResources {

    public static final int actionbar_textColor = R.color.actionbar_textColor;
    public static final int details_bg = R.color.details_bg;
    public static final int details_blurred_bg = R.color.details_blurred_bg;
    public static final int details_header_bg = R.color.details_header_bg;

    private ColorResources() {
    }
}
