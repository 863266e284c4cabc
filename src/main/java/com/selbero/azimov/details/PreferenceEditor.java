package com.selbero.azimov.details;

import android.content.SharedPreferences;

/**
 * Writes stored settings; each value is saved as it is put.
 */
public class PreferenceEditor {

    private final SharedPreferences preferences;

    public PreferenceEditor(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
