package com.selbero.azimov.util.toast;

/**
 * Shows messages as toasts; each starts a new toast.
 */
public class Toaster {

    public static ToastBuilder getInstance() {
        return new ToastBuilder();
    }
}
