/*
 * Puts a progress spinner, in a dialog fragment, over whichever launcher activity is currently
 * recorded as shown. Callers keep the returned dialog so they can dismiss it when their work ends.
 */
package com.selbero.azimov.helpers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.selbero.azimov.MainActivity;

/**
 * Shows a progress dialog over the launcher's screen.
 */
public final class LoadingDialogs {

    private LoadingDialogs() {
    }

    /** The shown dialog, or null when no launcher is up. */
    public static DialogFragment show() {
        MainActivity activity = MainActivity.shown.get();
        // Gives null instead of showing anything when there is no activity or it is finishing, so
        // callers must check the result before using it.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        DialogFragment dialog = new DialogFragment() {
            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                return new ProgressBar(requireContext());
            }
        };
        dialog.show(activity.getSupportFragmentManager(), "loading");
        return dialog;
    }
}
