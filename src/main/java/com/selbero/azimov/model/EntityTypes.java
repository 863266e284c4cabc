package com.selbero.azimov.model;

import android.database.Cursor;

import com.selbero.azimov.core.EventDatabase;

/**
 * The types of the event's entities.
 */
public class EntityTypes {

    /**
     * The entity types there are, one search section each.
     */
    public static String[] getSearchTypes() {
        return typesOf("entities");
    }

    /**
     * The distinct types of a table's rows, in order.
     */
    static String[] typesOf(String table) {
        try (Cursor cursor = EventDatabase.getCurrent().getReadableDatabase().rawQuery(
                "SELECT DISTINCT type FROM " + table + " WHERE type IS NOT NULL ORDER BY type", null)) {
            String[] types = new String[cursor.getCount()];
            while (cursor.moveToNext()) {
                types[cursor.getPosition()] = cursor.getString(0);
            }
            return types;
        }
    }
}
