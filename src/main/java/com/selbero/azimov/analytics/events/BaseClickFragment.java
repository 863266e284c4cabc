package com.selbero.azimov.analytics.events;

/**
 * A list screen whose rows are tapped; it keeps the position of the row tapped last.
 */
public abstract class BaseClickFragment extends ListViewFragment {

    protected int selectedPosition = -1;
}
