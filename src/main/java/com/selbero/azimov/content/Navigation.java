package com.selbero.azimov.content;

import android.os.Bundle;

/**
 * The navigation as a screen reads it back from its arguments.
 */
public class Navigation extends com.selbero.azimov.navigation.Navigation {

    public Navigation(Bundle args) {
        super(args);
    }
}
