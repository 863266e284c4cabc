package com.selbero.azimov.search;

import android.content.Context;

import com.selbero.azimov.Controller;

/**
 * The search history's criteria in force: the tag saved under "tag" in the "search_history"
 * preferences, if any.
 */
public class AzimovSearchHistoryCriteria {

    private final String tag = Controller.getAppContext()
            .getSharedPreferences("search_history", Context.MODE_PRIVATE).getString("tag", null);

    public boolean isActive() {
        return tag != null;
    }

    public String getTag() {
        return tag;
    }
}
