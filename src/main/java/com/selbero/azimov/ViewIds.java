/*
 * Copies a fixed set of R.id values into constants so that screens can refer to view and menu-item
 * ids through this class. The values are read when the class initializes, so each constant matches
 * its R.id entry in the same build.
 */
package com.selbero.azimov;

/**
 * The app's id resources, as the screens name them.
 */
public final class ViewIds {

    public static final int bbv_bottom_bar = R.id.bbv_bottom_bar;
    public static final int beacon_switch = R.id.beacon_switch;
    public static final int detail_header = R.id.detail_header;
    public static final int detail_header_action_bar_padding = R.id.detail_header_action_bar_padding;
    public static final int detail_header_background = R.id.detail_header_background;
    public static final int detail_header_content = R.id.detail_header_content;
    public static final int detail_pager_sections = R.id.detail_pager_sections;
    public static final int detail_tabs = R.id.detail_tabs;
    public static final int detail_tabs_margin_view = R.id.detail_tabs_margin_view;
    public static final int empty_progress = R.id.empty_progress;
    public static final int loading = R.id.loading;
    public static final int menu_item_settings = R.id.menu_item_settings;
    public static final int rl_details_view = R.id.rl_details_view;
    public static final int surface_view = R.id.surface_view;
    public static final int tabs = R.id.tabs;
    public static final int tiles_layout = R.id.tiles_layout;
    public static final int view_pager = R.id.view_pager;

    /**
     * Keeps the class from being instantiated; it holds only constants.
     */
    private ViewIds() {
    }
}
