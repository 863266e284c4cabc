/*
 * Builds a toast through chained setters that store a message and a duration; show then makes the
 * toast with the app-wide context.
 */
package com.selbero.azimov.util;

import android.widget.Toast;

import com.selbero.azimov.Controller;

/**
 * Shows a short message as a toast.
 */
public class Toaster {

    private CharSequence message;
    /**
     * Used whenever duration is never called.
     */
    private int duration = Toast.LENGTH_LONG;

    public static Toaster get() {
        return new Toaster();
    }

    public Toaster message(CharSequence message) {
        this.message = message;
        return this;
    }

    public Toaster duration(int duration) {
        this.duration = duration;
        return this;
    }

    public void show() {
        Toast.makeText(Controller.getAppContext(), message, duration).show();
    }
}
