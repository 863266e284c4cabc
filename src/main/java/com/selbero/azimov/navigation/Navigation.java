package com.selbero.azimov.navigation;

import android.os.Bundle;

/**
 * The navigation under the name the list screens use.
 */
public class Navigation extends com.selbero.azimov.events.Navigation {

    public Navigation(Bundle args) {
        super(args);
    }

    public Navigation(Class<?> fragmentClass) {
        super(fragmentClass);
    }

    public static Navigation create(Class<?> fragmentClass) {
        return new Navigation(fragmentClass);
    }
}
