/*
 * Sets each grid item's offsets from its column, its span size and whether it is in the first row,
 * all read from the GridLayoutManager's span lookup, so every gap between items equals spacing.
 */
package com.selbero.azimov.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the items of a grid; with includeEdge also along its outer edges.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The layout manager must be a GridLayoutManager or this cast throws.
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup();
        int column = spans.getSpanIndex(position, spanCount);
        int end = column + spans.getSpanSize(position);
        boolean firstRow = spans.getSpanGroupIndex(position, spanCount) == 0;
        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left and right offsets of
            // 30/10, 20/20 and 10/30, so the edges and every gap are 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = end * spacing / spanCount;
            outRect.top = firstRow ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left and right offsets of
            // 0/20, 10/10 and 20/0, so the outer edges are 0 and every gap is 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - end * spacing / spanCount;
            outRect.top = firstRow ? 0 : spacing;
        }
    }
}
