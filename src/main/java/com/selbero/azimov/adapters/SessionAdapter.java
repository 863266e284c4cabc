package com.selbero.azimov.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

/**
 * Session rows (name, description); a tap hands the row to the click listener, which reads the
 * session's id from it.
 */
public class SessionAdapter extends HeaderCursorAdapter {

    private final View.OnClickListener clickListener;
    private boolean showIcons;
    private boolean showSubtitles = true;

    public SessionAdapter(Context context, Cursor cursor, View.OnClickListener clickListener) {
        super(context, cursor, false, "description");
        this.clickListener = clickListener;
    }

    /**
     * The id of the session a row shows, or -1 for a view that is no session row.
     */
    public static long getSessionId(View row) {
        Object id = row.getTag();
        return id instanceof Long ? (Long) id : -1;
    }

    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
    }

    public void setShowSubtitles(boolean showSubtitles) {
        this.showSubtitles = showSubtitles;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);
        view.setTag(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
        view.setOnClickListener(clickListener);
        ((TextView) view.findViewById(android.R.id.text1)).setCompoundDrawablesWithIntrinsicBounds(
                showIcons ? android.R.drawable.ic_menu_agenda : 0, 0, 0, 0);
        if (!showSubtitles) {
            view.findViewById(android.R.id.text2).setVisibility(View.GONE);
        }
    }
}
