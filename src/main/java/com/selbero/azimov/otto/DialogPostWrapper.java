package com.selbero.azimov.otto;

import androidx.fragment.app.DialogFragment;

/**
 * Posted on the bus with a dialog that has been shown, so whoever finishes its task can close it.
 */
public class DialogPostWrapper {

    public final DialogFragment dialog;

    public DialogPostWrapper(DialogFragment dialog) {
        this.dialog = dialog;
    }
}
