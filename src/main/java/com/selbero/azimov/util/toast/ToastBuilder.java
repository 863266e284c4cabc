package com.selbero.azimov.util.toast;

import android.widget.Toast;

import com.selbero.azimov.Controller;

/**
 * A toast being built, under the names of the message resource and duration kind.
 */
public class ToastBuilder extends com.selbero.azimov.util.Toaster {

    public enum ToastDuration { SHORT, LONG }

    public ToastBuilder setMessage(int messageId) {
        message(Controller.getAppContext().getText(messageId));
        return this;
    }

    public ToastBuilder setDuration(ToastDuration duration) {
        duration(duration == ToastDuration.LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        return this;
    }
}
