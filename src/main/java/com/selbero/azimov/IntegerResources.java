/*
 * Gathers integer resource ids for text styles, the blurred details background and tab text case;
 * each constant is an id to resolve, not the value itself.
 */
package com.selbero.azimov;

/**
 * The app's integer resources, as the screens name them.
 */
public final class IntegerResources {

    public static final int actionbar_textStyle = R.integer.actionbar_textStyle;
    public static final int category_list_all_textStyle = R.integer.category_list_all_textStyle;
    public static final int details_blurred_bg_alpha = R.integer.details_blurred_bg_alpha;
    public static final int details_blurred_bg_blur_radius = R.integer.details_blurred_bg_blur_radius;
    public static final int sliding_tab_event_textUppercase = R.integer.sliding_tab_event_textUppercase;

    private IntegerResources() {
    }
}
