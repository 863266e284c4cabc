package com.selbero.azimov.analytics.events;

import android.widget.ListView;

/**
 * A list screen whose rows are tapped; it keeps the position of the row tapped last.
 */
public abstract class BaseClickFragment extends ListViewFragment {

    protected int selectedPosition = -1;

    public ListView h1() {
        return getListView();
    }
}
