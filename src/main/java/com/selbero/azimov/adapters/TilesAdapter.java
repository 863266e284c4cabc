/*
 * Shows each ProfileTile's title in a plain TextView inside a RecyclerView grid. getSpanSizeLookup
 * supplies a GridLayoutManager with span sizes that read the adapter's current list. Because of
 * that, tiles replaced through setItems get the right widths without building a new lookup.
 */
package com.selbero.azimov.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbero.azimov.profile.ProfileTile;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows profile tiles in a grid of the given number of columns; a full-width tile takes a whole row.
 */
public class TilesAdapter extends RecyclerView.Adapter<TilesAdapter.TileHolder> {

    private final Context context;
    private final int numColumns;
    private List<ProfileTile> items = new ArrayList<>();

    public TilesAdapter(Context context, int numColumns) {
        this.context = context;
        this.numColumns = numColumns;
    }

    public void setItems(List<ProfileTile> tiles) {
        // Keeps the caller's list itself rather than a copy. It refreshes every position, since it
        // does not work out which tiles changed.
        items = tiles;
        notifyDataSetChanged();
    }

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A full-width tile takes numColumns spans. This fills a row only when numColumns
                // matches the span count of the GridLayoutManager.
                return items.get(position).isFullWidth() ? numColumns : 1;
            }
        };
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored and every holder wraps a new
        // TextView.
        return new TileHolder(new TextView(context));
    }

    @Override
    public void onBindViewHolder(TileHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class TileHolder extends RecyclerView.ViewHolder {
        TileHolder(View itemView) {
            super(itemView);
        }
    }
}
