package com.selbero.azimov.model;

import com.selbero.azimov.Settings;

import org.json.JSONArray;
import org.json.JSONObject;

import app.strings.StringResources;

/**
 * The list filters set in CONFIG_category_filters ([{"id": 1, "name": "Day 1"}, ...]); with "all",
 * id -1 (no filter) comes first.
 */
public final class FilterManager {

    private FilterManager() {
    }

    private static JSONArray filters() {
        return Settings.getJsonArray("CONFIG_category_filters", "[]");
    }

    /** Without filters there is no strip. */
    public static boolean isFilterStripHidden() {
        return filters().length() == 0;
    }

    public static long[] getFilterIds(boolean withAll) {
        JSONArray filters = filters();
        int first = withAll ? 1 : 0;
        long[] ids = new long[filters.length() + first];
        if (withAll) {
            ids[0] = -1L;
        }
        for (int i = 0; i < filters.length(); i++) {
            ids[i + first] = filters.optJSONObject(i).optLong("id");
        }
        return ids;
    }

    /** The filter's name; "all" for -1. */
    public static String getFilterName(long id) {
        JSONArray filters = filters();
        for (int i = 0; i < filters.length(); i++) {
            JSONObject filter = filters.optJSONObject(i);
            if (filter.optLong("id") == id) {
                return filter.optString("name");
            }
        }
        return StringResources.getCategoryAllCellText();
    }
}
