package com.selbero.azimov.analytics.events;

import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ListView;

import androidx.loader.content.Loader;

import com.selbero.azimov.IdResources;
import com.selbero.azimov.ViewIds;
import com.selbero.azimov.adapters.VenueAdapter;
import com.selbero.azimov.util.CursorLoaderBase;
import com.selbero.azimov.util.EventBus;

/**
 * A screen listing venues from one loader; a tap on a venue selects it. It takes bus events while
 * it has its view.
 */
public abstract class BaseVenueFragment extends BaseListFragment {

    private VenueAdapter adapter;

    protected abstract void onVenueSelected(long id);

    protected abstract CursorLoaderBase createLoader();

    protected abstract void addMenuItems(Menu menu);

    protected abstract void setupListHeader();

    /**
     * A filtered list shows some of the venues, so it has no fast-scroll index.
     */
    protected boolean isFilteredList() {
        return false;
    }

    /**
     * Sets up the list of the screen's view.
     */
    protected void setupViews(View v) {
        ListView list = v.findViewById(IdResources.list);
        adapter = new VenueAdapter(this, null);
        list.setAdapter(adapter);
        list.setFastScrollEnabled(!isFilteredList());
        list.setOnItemClickListener((parent, view, position, id) -> onVenueSelected(id));
        setupListHeader();
    }

    /**
     * Loads the venues again.
     */
    protected void refreshFeed() {
        getLoaderManager().restartLoader(0, null, this);
    }

    /**
     * Shows the list when there are venues, the empty view otherwise.
     */
    protected void setLoadingState(boolean hasData) {
        getView().findViewById(IdResources.list).setVisibility(hasData ? View.VISIBLE : View.GONE);
        getView().findViewById(ViewIds.empty_progress).setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        addMenuItems(menu);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setListShown(false);
        refreshFeed();
        EventBus.register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.unregister(this);
        super.onDestroyView();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return createLoader();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        adapter.swapCursor(cursor);
        setListShown(true);
        setLoadingState(cursor.getCount() > 0);
    }
}
