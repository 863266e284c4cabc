package com.selbero.azimov.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

/**
 * Category rows (name) of one type; a row's tag is its category id, and a tap goes to the click
 * listener.
 */
public class CategoryAdapter extends HeaderCursorAdapter {

    private final View.OnClickListener clickListener;

    public CategoryAdapter(Context context, Cursor cursor, View.OnClickListener clickListener, String type) {
        super(context, cursor, false, null);
        this.clickListener = clickListener;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);
        view.setTag(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
        view.setOnClickListener(clickListener);
    }
}
