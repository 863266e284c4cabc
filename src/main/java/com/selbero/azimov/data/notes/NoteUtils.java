/*
 * Builds loaders over the four tables that notes point at, each listing by name the rows that have
 * notes of chosen types. It also exports every note as one shared plain text. Both match a note's
 * table_name and object_id to a row of the named table.
 */
package com.selbero.azimov.data.notes;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.selbero.azimov.core.EventDatabase;
import com.selbero.azimov.util.CursorLoaderBase;

import app.strings.StringResources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user's notes: loaders of what has notes, and their export.
 */
public class NoteUtils {

    /**
     * Posted when a note is added, changed or removed.
     */
    public static class NoteChangedEvent {
    }

    /**
     * The tables exportAll walks, in the order their notes appear in the export.
     */
    private static final String[] NOTED_TABLES = {"sessions", "entities", "venues", "attendees"};

    public static CursorLoaderBase createNotesLoader(Context context, String[] types) {
        return createNotedLoader(context, "sessions", types);
    }

    public static CursorLoaderBase createSectionLoader(Context context, String[] types) {
        return createNotedLoader(context, "entities", types);
    }

    public static CursorLoaderBase createInviteLoader(Context context, String[] types) {
        return createNotedLoader(context, "venues", types);
    }

    public static CursorLoaderBase createStatusLoader(Context context, String[] types) {
        return createNotedLoader(context, "attendees", types);
    }

    /**
     * The rows of the table that have notes of the given types (of any type when none are given).
     */
    private static CursorLoaderBase createNotedLoader(Context context, String table, String[] types) {
        List<String> args = new ArrayList<>();
        // The first argument binds table_name; the table is also written into the SQL text because
        // a placeholder cannot stand for a table name.
        args.add(table);
        String typeFilter = "";
        if (types != null && types.length > 0) {
            // For types {"a", "b"} this adds " AND type IN (?,?)" and the arguments become [table,
            // "a", "b"]; null or empty types add no type filter.
            typeFilter = " AND type IN (" + TextUtils.join(",", Collections.nCopies(types.length, "?")) + ")";
            Collections.addAll(args, types);
        }
        return new CursorLoaderBase(context, "SELECT * FROM " + table + " WHERE _id IN (SELECT object_id FROM notes"
                + " WHERE table_name = ?" + typeFilter + ") ORDER BY name", args.toArray(new String[0]));
    }

    /**
     * Shares the text of all notes, each under the name of what it is on.
     */
    public static void exportAll(Context context) {
        SQLiteDatabase db = EventDatabase.getCurrent().getReadableDatabase();
        StringBuilder text = new StringBuilder();
        for (String table : NOTED_TABLES) {
            try (Cursor notes = db.rawQuery("SELECT o.name, n.text FROM notes n JOIN " + table
                    + " o ON o._id = n.object_id WHERE n.table_name = ?", new String[] {table})) {
                // The inner join drops notes whose object row no longer exists; each note becomes
                // its object's name, a newline, its text and a blank line.
                while (notes.moveToNext()) {
                    text.append(notes.getString(0)).append('\n').append(notes.getString(1)).append("\n\n");
                }
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, StringResources.getShareNoteEmailSubject())
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        // The chooser opens even when there are no notes, with empty text.
        context.startActivity(Intent.createChooser(send, StringResources.getNotesExportButtonTitle()));
    }
}
