package com.selbero.azimov.events;

import android.os.Bundle;

import com.selbero.azimov.core.DataObject;
import com.selbero.azimov.pojo.Nav;

/**
 * A navigation posted on the bus; the launcher shows the screen it names.
 */
public class Navigation extends Nav {

    public Navigation(Bundle args) {
        super(args);
    }

    public Navigation(String path) {
        super(path);
    }

    public Navigation(Class<?> fragmentClass) {
        super(fragmentClass);
    }

    public Navigation(DataObject dataObject) {
        super(dataObject);
    }

    public static Navigation forPath(String path) {
        return new Navigation(path);
    }
}
