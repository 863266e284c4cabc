/*
 * Parses a JSON array of tab objects into specs kept in array order, each with a title, a table
 * and a list of types, and serves them by position.
 */
package com.selbero.azimov.data.tabs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs as configured: each with its title, table and types ([{"title", "table", "types": []}]).
 */
public class TabSpecList {

    private final List<TabSpec> specs = new ArrayList<>();

    public TabSpecList(JSONArray json) {
        // A null array gives no tabs.
        for (int i = 0; json != null && i < json.length(); i++) {
            specs.add(new TabSpec(json.optJSONObject(i)));
        }
    }

    public int size() {
        return specs.size();
    }

    public String getTitle(int position) {
        // Positions outside 0 to size()-1 throw from List.get.
        return specs.get(position).title;
    }

    public TabSpec getSpec(int position) {
        return specs.get(position);
    }

    public static class TabSpec {

        private final String title;
        private final String table;
        private final String[] types;

        TabSpec(JSONObject json) {
            // optString yields an empty string for a missing title or table.
            title = json.optString("title");
            table = json.optString("table");
            JSONArray typeList = json.optJSONArray("types");
            // A missing types array gives a zero-length array rather than null.
            types = new String[typeList != null ? typeList.length() : 0];
            for (int i = 0; i < types.length; i++) {
                types[i] = typeList.optString(i);
            }
        }

        public String getTable() {
            return table;
        }

        public String[] getTypes() {
            return types;
        }
    }
}
