/*
 * Gathers layout resource ids for a checkable dialog list, the tab pager, venues, profile and the
 * video player; the constants are ids, not views.
 */
package com.selbero.azimov;

/**
 * The app's layout resources, as the screens name them.
 */
public final class LayoutIds {

    public static final int dialog_listview_checkable = R.layout.dialog_listview_checkable;
    public static final int fragment_tabstrip_pager = R.layout.fragment_tabstrip_pager;
    public static final int fragment_venues_around_me = R.layout.fragment_venues_around_me;
    public static final int myprofile = R.layout.myprofile;
    public static final int videoplayer = R.layout.videoplayer;

    private LayoutIds() {
    }
}
