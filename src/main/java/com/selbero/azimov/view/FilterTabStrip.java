/*
 * Builds one tab per id from FilterManager.getFilterIds(true), each labelled with its filter's
 * name. Tapping a tab calls setCurrentItem, which bolds that tab. When the position differs from
 * the current one, it also tells the listener the filter id and position.
 */
package com.selbero.azimov.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbero.azimov.model.FilterManager;

/**
 * A row of filter tabs ("all" first, then FilterManager's filters); choosing another tab tells the
 * listener its filter id and position.
 */
public class FilterTabStrip extends LinearLayout {

    public interface OnFilterChangeListener {
        void onFilterChanged(long filter, int position);
    }

    /**
     * Tab i stands for ids[i], so any position passed to setCurrentItem indexes this array and
     * must lie within it.
     */
    private final long[] ids = FilterManager.getFilterIds(true);
    private OnFilterChangeListener listener;
    private int current;

    public FilterTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < ids.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(FilterManager.getFilterName(ids[i]));
            tab.setPadding(24, 16, 24, 16);
            // This per-iteration copy lets each click listener keep its own index.
            int position = i;
            tab.setOnClickListener(v -> setCurrentItem(position));
            addView(tab);
        }
        // current already starts at 0, so this call only bolds the first tab and calls no
        // listener.
        setCurrentItem(0);
    }

    public void setOnFilterChangeListener(OnFilterChangeListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int position) {
        // The comparison runs before current is overwritten, so choosing the same tab again
        // restyles the tabs but sends nothing.
        boolean changed = position != current;
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (changed && listener != null) {
            listener.onFilterChanged(ids[position], position);
        }
    }
}
