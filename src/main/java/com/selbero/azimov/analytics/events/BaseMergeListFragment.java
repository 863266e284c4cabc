package com.selbero.azimov.analytics.events;

import android.os.Bundle;

import com.commonsware.cwac.merge.MergeAdapter;
import com.selbero.azimov.util.CursorLoaderBase;
import com.selbero.azimov.util.EventBus;

/**
 * A list screen that merges several sections, each filled by its own loader, into one list. It
 * takes bus events while it has its view.
 */
public abstract class BaseMergeListFragment extends ListViewFragment {

    protected MergeAdapter mergeAdapter;

    /**
     * Builds the sections (once) and starts loading them.
     */
    public abstract void setupList();

    /**
     * Starts every section's loader again.
     */
    protected abstract void restartLoaders();

    /**
     * The loader of a single-section list.
     */
    protected abstract CursorLoaderBase createLoader();

    public void refreshList() {
        restartLoaders();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupList();
        EventBus.register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.unregister(this);
        super.onDestroyView();
    }
}
