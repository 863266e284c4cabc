package com.selbero.azimov.data;

/**
 * The preferences under the name the sign-in parts use, as one shared instance.
 */
public class LoginPrefs extends Preferences {

    private static final LoginPrefs INSTANCE = new LoginPrefs();

    public static LoginPrefs getInstance() {
        return INSTANCE;
    }
}
