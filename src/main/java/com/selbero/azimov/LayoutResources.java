/*
 * Gathers layout resource ids for empty messages, category lists, details, interstitial video and
 * single-line rows; each constant is an id, not an inflated view.
 */
package com.selbero.azimov;

/**
 * The app's layout resources, as the screens name them.
 */
public final class LayoutResources {

    public static final int empty_message = R.layout.empty_message;
    public static final int fragment_category_list = R.layout.fragment_category_list;
    public static final int fragment_details = R.layout.fragment_details;
    public static final int fragment_interstitial_video = R.layout.fragment_interstitial_video;
    public static final int row_1line = R.layout.row_1line;

    private LayoutResources() {
    }
}
