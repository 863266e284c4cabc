package com.selbero.azimov.details;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;

/**
 * The menu items a details screen shows for its data object; they act while attached to the
 * screen's activity.
 */
public interface DetailsToolbar {

    void attach(Activity activity);

    void detach();

    void createOptionsMenu(Menu menu, MenuInflater inflater);
}
