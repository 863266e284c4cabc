package com.selbero.azimov.interfaces;

/**
 * A screen of the app whose list can be loaded again.
 */
public interface AzimovFragment {

    void refreshList();
}
