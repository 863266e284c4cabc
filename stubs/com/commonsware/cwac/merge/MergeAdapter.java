// Stand-in for CWAC MergeAdapter, written for this project: it lists
// the items of its parts in the order they were added and follows their data changes.
package com.commonsware.cwac.merge;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Each position call walks the parts, subtracting their counts until one holds the position, and
 * partAt leaves the index inside that part in the shared local field, so every use of local must
 * come straight after its partAt call.
 */
public class MergeAdapter extends BaseAdapter {
    private final List<ListAdapter> parts = new ArrayList<>();
    private int local;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    /** Adds a part after the others. */
    public void addAdapter(ListAdapter part) {
        parts.add(part);
        part.registerDataSetObserver(observer);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (ListAdapter part : parts) count += part.getCount();
        return count;
    }

    @Override
    public Object getItem(int position) {
        ListAdapter part = partAt(position);
        return part == null ? null : part.getItem(local);
    }

    @Override
    public long getItemId(int position) {
        ListAdapter part = partAt(position);
        return part == null ? -1 : part.getItemId(local);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListAdapter part = partAt(position);
        return part == null ? null : part.getView(local, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        int types = 0;
        for (ListAdapter part : parts) types += part.getViewTypeCount();
        return Math.max(types, 1);
    }

    @Override
    public int getItemViewType(int position) {
        int offset = 0;
        for (ListAdapter part : parts) {
            if (position < part.getCount()) {
                int type = part.getItemViewType(position);
                return type < 0 ? type : offset + type;
            }
            position -= part.getCount();
            offset += part.getViewTypeCount();
        }
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        ListAdapter part = partAt(position);
        return part != null && part.isEnabled(local);
    }

    /** The part holding the position; local becomes the position within it. */
    private ListAdapter partAt(int position) {
        for (ListAdapter part : parts) {
            if (position < part.getCount()) {
                local = position;
                return part;
            }
            position -= part.getCount();
        }
        return null;
    }
}
