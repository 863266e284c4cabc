package com.selbero.azimov.util;

import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.Loader;

import com.selbero.azimov.core.EventDatabase;

/**
 * A loader of the rows that a query (with its arguments) finds in the event database.
 */
public class CursorLoaderBase extends Loader<Cursor> {

    private final String sql;
    private final String[] args;
    private Cursor cursor;

    public CursorLoaderBase(Context context, String sql, String... args) {
        super(context);
        this.sql = sql;
        this.args = args;
    }

    /**
     * A loader without a query: it loads no cursor.
     */
    public static CursorLoaderBase create(Context context) {
        return new CursorLoaderBase(context, null);
    }

    /**
     * A loader of no rows.
     */
    public static CursorLoaderBase empty(Context context) {
        return new CursorLoaderBase(context, "SELECT NULL AS _id WHERE 0");
    }

    @Override
    public Cursor loadInBackground() {
        cursor = sql == null ? null : EventDatabase.getCurrent().getReadableDatabase().rawQuery(sql, args);
        return cursor;
    }

    /**
     * The loaded cursor is closed with its loader; an adapter holding it then shows no rows.
     */
    @Override
    protected void onReset() {
        if (cursor != null) {
            cursor.close();
        }
    }
}
