/*
 * Reads one category row of the event database on demand, keyed by type and id. No column is
 * cached, so each getter runs a fresh query against whichever event database is current when it is
 * called.
 */
package com.selbero.azimov.model;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.selbero.azimov.core.EventDatabase;

/**
 * A category of one type (e.g. session) in the event database: its name, picture and parent (0
 * for none). A leaf has no child categories.
 */
public class EventGroup {

    private final String type;
    private final long id;

    public EventGroup(String type, long id) {
        this.type = type;
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String name() {
        return getName(type, id);
    }

    public String getPicture() {
        return column("picture", type, id);
    }

    public boolean isLeaf(Context context) {
        // A leaf means no category of the same type names this id as its parent.
        return DatabaseUtils.queryNumEntries(db(), "categories", "type = ? AND parent_id = ?",
                new String[] {type, String.valueOf(id)}) == 0;
    }

    public static long getParentId(String type, long id) {
        // parent_id is read as text and parsed, so a top-level category gives 0.
        return Long.parseLong(column("parent_id", type, id));
    }

    public static String getName(String type, long id) {
        return column("name", type, id);
    }

    private static String column(String column, String type, long id) {
        // The column name is joined into the SQL text while type and id are bound as arguments, so
        // column must be one of the fixed names this class passes.
        return DatabaseUtils.stringForQuery(db(), "SELECT " + column + " FROM categories WHERE type = ? AND _id = ?",
                new String[] {type, String.valueOf(id)});
    }

    private static SQLiteDatabase db() {
        return EventDatabase.getCurrent().getReadableDatabase();
    }
}
