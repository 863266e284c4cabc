/*
 * Gathers view id constants so the screens refer to ids through this class.
 */
package com.selbero.azimov;

/**
 * The app's id resources, as the screens name them.
 */
public final class IdResources {

    public static final int divider = R.id.divider;
    public static final int empty_picture = R.id.empty_picture;
    public static final int empty_subtitle = R.id.empty_subtitle;
    public static final int empty_title = R.id.empty_title;
    /**
     * list is the platform's android.R.id.list, not an app id, so a view must carry that platform
     * id to match.
     */
    public static final int list = android.R.id.list;
    public static final int tab_strip = R.id.tab_strip;
    public static final int thumbnail = R.id.thumbnail;
    public static final int title = R.id.title;
    public static final int vv_video = R.id.vv_video;

    private IdResources() {
    }
}
