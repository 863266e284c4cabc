package com.selbero.azimov.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Sets up lists of category and section rows.
 */
public class CategoryHeaderFactory {

    /**
     * Gives the list thin divider lines between its rows, or none.
     */
    public static void setup(Context context, ListView list, boolean dividers) {
        list.setDivider(dividers ? new ColorDrawable(Color.LTGRAY) : null);
        list.setDividerHeight(dividers ? 1 : 0);
    }

    /**
     * Shows the text in the view, or hides the view when there is none.
     */
    public static void setTextOrHide(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * A header section naming the category, under its parent's name when it has a parent.
     */
    public static ListAdapter createWithParent(Context context, String title, String parentLabel) {
        Builder builder = Builder.create(context, title);
        builder.subtitle = parentLabel;
        return builder.build();
    }

    /**
     * Builds a one-row header section of a list.
     */
    public static class Builder {

        private final Context context;
        private final String title;
        private String subtitle;

        private Builder(Context context, String title) {
            this.context = context;
            this.title = title;
        }

        public static Builder create(Context context, String title) {
            return new Builder(context, title);
        }

        public ListAdapter build() {
            return new BaseAdapter() {
                @Override
                public int getCount() {
                    return 1;
                }

                @Override
                public Object getItem(int position) {
                    return title;
                }

                @Override
                public long getItemId(int position) {
                    return -1;
                }

                @Override
                public boolean isEnabled(int position) {
                    return false;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View row = convertView != null ? convertView : LayoutInflater.from(context)
                            .inflate(android.R.layout.simple_list_item_2, parent, false);
                    ((TextView) row.findViewById(android.R.id.text1)).setText(title);
                    setTextOrHide(row.findViewById(android.R.id.text2), subtitle);
                    return row;
                }
            };
        }
    }
}
