package com.selbero.azimov;

/**
 * The app's menu resources, as the screens name them.
 */
public final class MenuIds {

    public static final int menu_my_profile = R.menu.menu_my_profile;

    private MenuIds() {
    }
}
