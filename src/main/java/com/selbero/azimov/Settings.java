package com.selbero.azimov;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The event's settings (CONFIG_… and SEMANTICS_… keys), read once from the shipped res/raw/settings.json.
 * A getter returns the setting under its exact key, else the default it is given.
 */
public final class Settings {

    private static JSONObject values;

    private Settings() {
    }

    /**
     * Puts the settings in force; the shipped file comes in through here on first use. Null makes
     * the next lookup read the shipped file again.
     */
    public static void load(JSONObject settings) {
        values = settings;
    }

    private static JSONObject values() {
        if (values == null) {
            try (InputStream in = Controller.getAppContext().getResources().openRawResource(R.raw.settings)) {
                load(new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
            } catch (Exception e) {
                throw new IllegalStateException("settings file unreadable", e);
            }
        }
        return values;
    }

    public static String getString(String key, String defaultText) {
        return values().optString(key, defaultText);
    }

    public static String getString(String key, int defaultId) {
        return getString(key, Controller.getAppContext().getString(defaultId));
    }

    public static String getTextOrDefault(String key, String defaultText) {
        return getString(key, defaultText);
    }

    /** An unset text is empty. */
    public static String getText(String key) {
        return getString(key, "");
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return values().optBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return values().optInt(key, defaultValue);
    }

    /** Null when unset. */
    public static JSONObject getJsonObject(String key) {
        return getJsonObject(key, null);
    }

    public static JSONObject getJsonObject(String key, JSONObject defaultJson) {
        JSONObject json = values().optJSONObject(key);
        return json != null ? json : defaultJson;
    }

    public static JSONArray getJsonArray(String key, String defaultJson) {
        JSONArray json = values().optJSONArray(key);
        try {
            return json != null ? json : new JSONArray(defaultJson);
        } catch (JSONException e) {
            throw new IllegalArgumentException(defaultJson, e);
        }
    }
}
