package com.selbero.azimov.util.toast;

import android.widget.Toast;

import com.selbero.azimov.Controller;

/**
 * A toast being built: its message and how long it shows.
 */
public class ToastBuilder {

    public enum ToastDuration { SHORT, LONG }

    private CharSequence message;
    private ToastDuration duration = ToastDuration.SHORT;

    public ToastBuilder setMessage(int messageId) {
        message = Controller.getAppContext().getText(messageId);
        return this;
    }

    public ToastBuilder setDuration(ToastDuration duration) {
        this.duration = duration;
        return this;
    }

    public void show() {
        Toast.makeText(Controller.getAppContext(), message,
                duration == ToastDuration.LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
