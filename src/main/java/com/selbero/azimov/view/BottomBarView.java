package com.selbero.azimov.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The bar at the bottom of a screen that shows action messages; hidden while it has none.
 */
public class BottomBarView extends LinearLayout {

    public BottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup() {
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    /**
     * Removes its messages; the bar keeps its visibility.
     */
    public void clear() {
        removeAllViews();
    }
}
