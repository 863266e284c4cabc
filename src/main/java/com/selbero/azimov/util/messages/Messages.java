package com.selbero.azimov.util.messages;

import com.selbero.azimov.Controller;
import com.selbero.azimov.util.Toaster;

/**
 * The messages under the name the details screens use.
 */
public class Messages extends Toaster {

    public static Messages getInstance() {
        return new Messages();
    }

    public Toaster messageRes(int textId) {
        return message(Controller.getAppContext().getString(textId));
    }
}
