package com.selbero.azimov.util.toast;

/**
 * The toaster under the name that hands out toast builders.
 */
public class Toaster {

    public static ToastBuilder getInstance() {
        return new ToastBuilder();
    }
}
