/*
 * Reads string values from, and hands out editors for, the private "attendee" preferences, the
 * same store that AttendeeApi writes its token, external_user_id and user_id into.
 */
package com.selbero.azimov.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.selbero.azimov.Controller;
import com.selbero.azimov.details.PreferenceEditor;

/**
 * The signed-in attendee's stored profile settings (id, picture URLs...).
 */
public final class UserSettings {

    private UserSettings() {
    }

    private static SharedPreferences store() {
        return Controller.getAppContext().getSharedPreferences("attendee", Context.MODE_PRIVATE);
    }

    /**
     * Returns defaultValue when the key is absent; AccountManager.getUserId reads user_id here
     * with "-1".
     */
    public static String get(String key, String defaultValue) {
        return store().getString(key, defaultValue);
    }

    public static PreferenceEditor edit() {
        return new PreferenceEditor(store());
    }
}
