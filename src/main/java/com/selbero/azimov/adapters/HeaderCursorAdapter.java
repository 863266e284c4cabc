/*
 * Puts extra positions around the cursor rows: an optional header row before them and an optional
 * footer line after them. Each list position becomes a cursor index by subtracting headerRows().
 * getItemViewType sorts each position into header, row or footer, and getView, getItem, getItemId
 * and isEnabled all branch on that kind. Each setter calls notifyDataSetChanged so that the list
 * counts and binds its positions again.
 */
package com.selbero.azimov.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.selbero.azimov.util.CategoryHeaderFactory;

/**
 * A list section of event database rows (name and an optional subtitle column), under a header
 * with its title and over an optional footer line; header and footer show only with rows.
 */
public abstract class HeaderCursorAdapter extends CursorAdapter {

    /**
     * These are the view type numbers. They must stay within 0 to 2, because getViewTypeCount
     * returns 3 and the list recycles views by type.
     */
    private static final int ROW = 0;
    private static final int HEADER = 1;
    private static final int FOOTER = 2;

    private final String subtitleColumn;
    private String headerTitle;
    /**
     * The header shows by default, but only once a title is set; the footer starts hidden.
     */
    private boolean headerVisible = true;
    private boolean footerVisible;
    private boolean showEmptyHeader;

    protected HeaderCursorAdapter(Context context, Cursor cursor, boolean autoRequery, String subtitleColumn) {
        super(context, cursor, autoRequery);
        this.subtitleColumn = subtitleColumn;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
        notifyDataSetChanged();
    }

    public void setHeaderVisible(boolean headerVisible) {
        this.headerVisible = headerVisible;
        notifyDataSetChanged();
    }

    public void setFooterVisible(boolean footerVisible) {
        this.footerVisible = footerVisible;
        notifyDataSetChanged();
    }

    public void setHeaderText(String headerText) {
        setHeaderTitle(headerText);
    }

    /**
     * Whether the header shows while the section has no rows.
     */
    public void setShowEmptyHeader(boolean showEmptyHeader) {
        this.showEmptyHeader = showEmptyHeader;
        notifyDataSetChanged();
    }

    /**
     * Rows show as soon as their cursor is swapped in; a section has no loading row to hide.
     */
    public void setLoading(boolean loading) {
    }

    public void swapData(Cursor cursor) {
        swapCursor(cursor);
    }

    /**
     * Returns 0 or 1. A header needs its visible flag, a non-empty title, and either at least one
     * cursor row or showEmptyHeader. With a null cursor, super.getCount() is 0, so the header
     * depends on showEmptyHeader alone.
     */
    private int headerRows() {
        return headerVisible && !TextUtils.isEmpty(headerTitle) && (super.getCount() > 0 || showEmptyHeader) ? 1 : 0;
    }

    @Override
    public int getCount() {
        int rows = super.getCount();
        // With no rows the footer is never counted. For example, 5 rows with a titled header and a
        // visible footer give 7 positions. 0 rows give 1 position with showEmptyHeader, else 0.
        return rows == 0 ? headerRows() : rows + headerRows() + (footerVisible ? 1 : 0);
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header and 5 rows, position 0 maps to row -1 and is the HEADER. Positions 1 to 5
        // map to rows 0 to 4 and are ROWs. Position 6 maps to row 5 and is the FOOTER.
        int row = position - headerRows();
        return row < 0 ? HEADER : row < super.getCount() ? ROW : FOOTER;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header and footer positions cannot be clicked or selected, so item click listeners only
        // see cursor rows.
        return getItemViewType(position) == ROW;
    }

    @Override
    public Object getItem(int position) {
        return getItemViewType(position) == ROW ? super.getItem(position - headerRows()) : null;
    }

    @Override
    public long getItemId(int position) {
        // Header and footer positions report -1, so an item click on them never carries a cursor
        // row's id.
        return getItemViewType(position) == ROW ? super.getItemId(position - headerRows()) : -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case HEADER:
                // The list only passes back a convertView of the same view type, so a recycled
                // header is a TextView built from simple_list_item_1.
                TextView header = (TextView) (convertView != null ? convertView : LayoutInflater
                        .from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
                header.setText(headerTitle);
                return header;
            case FOOTER:
                View footer = convertView != null ? convertView : new View(parent.getContext());
                // The footer is a full-width line one pixel high in light gray.
                footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
                footer.setBackgroundColor(Color.LTGRAY);
                return footer;
            default:
                // The position is shifted before CursorAdapter moves the cursor and calls newView
                // or bindView.
                return super.getView(position - headerRows(), convertView, parent);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        // A subclass built with a null subtitleColumn passes a null subtitle. If a named column is
        // absent from the cursor, getColumnIndexOrThrow throws.
        String subtitle = subtitleColumn != null ? cursor.getString(cursor.getColumnIndexOrThrow(subtitleColumn)) : null;
        CategoryHeaderFactory.setTextOrHide(view.findViewById(android.R.id.text2), subtitle);
    }
}
