package com.selbero.azimov.listeners;

/**
 * Opens a category (-1 for all), or its show-all list.
 */
public interface OnCategorySelectedListener {

    void openCategory(long catId, boolean showAll);
}
