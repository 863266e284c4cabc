package com.selbero.azimov.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.selbero.azimov.util.CategoryHeaderFactory;

/**
 * Session rows (name, description); a tap hands the row to the click listener, which reads the
 * session's id from it.
 */
public class SessionAdapter extends HeaderCursorAdapter {

    private final View.OnClickListener clickListener;
    private boolean showIcons;
    private boolean showSubtitles = true;
    private boolean showDate;
    private boolean showLocation;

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

    /**
     * Whether a row's subtitle shows the session's start rather than its description.
     */
    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    /**
     * Whether a row's subtitle shows the session's location rather than its description.
     */
    public void setShowLocation(boolean showLocation) {
        this.showLocation = showLocation;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);
        view.setTag(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
        view.setOnClickListener(clickListener);
        ((TextView) view.findViewById(android.R.id.text1)).setCompoundDrawablesWithIntrinsicBounds(
                showIcons ? android.R.drawable.ic_menu_agenda : 0, 0, 0, 0);
        String date = showDate ? cursor.getString(cursor.getColumnIndexOrThrow("start_time")) : null;
        String place = showLocation ? cursor.getString(cursor.getColumnIndexOrThrow("location")) : null;
        if (date != null || place != null) {
            CategoryHeaderFactory.setTextOrHide(view.findViewById(android.R.id.text2),
                    date == null ? place : place == null ? date : date + " · " + place);
        }
        if (!showSubtitles) {
            view.findViewById(android.R.id.text2).setVisibility(View.GONE);
        }
    }
}
