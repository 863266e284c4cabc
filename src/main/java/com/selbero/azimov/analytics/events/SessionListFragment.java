/*
 * Loads the sessions of the navigation's category into a list. With show-all it uses a recursive
 * category-tree query; otherwise it runs a session search on the category id. The adapter is made
 * and the loader restarted once the activity exists, and each finished load swaps its cursor into
 * that adapter.
 */
package com.selbero.azimov.analytics.events;

import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.content.Loader;

import com.selbero.azimov.adapters.SessionAdapter;
import com.selbero.azimov.analytics.screens.SessionListScreenView;
import com.selbero.azimov.fragment.tracking.ScreenTracker;
import com.selbero.azimov.model.SearchLoaderFactory;
import com.selbero.azimov.util.CursorLoaderBase;
import com.selbero.azimov.util.ParseUtils;

import app.core.data.model.ProductModel;

import java.lang.ref.WeakReference;

/**
 * The sessions, or those of the category whose id is the navigation's param (with show-all, also
 * those of every category under it); a tap opens one. Each start logs the screen's view.
 */
public class SessionListFragment extends AbstractItemClickListFragment {

    /**
     * Seeds the tree with the param as an integer, then keeps adding categories whose parent is
     * already in it. UNION drops repeats, so a cycle ends. With param 5, a child 7 and a
     * grandchild 9, the tree is {5, 7, 9}, and the sessions listed in category_items under any of
     * them are returned by name.
     */
    private static final String CATEGORY_TREE_SQL = "WITH RECURSIVE tree(id) AS (SELECT CAST(? AS INTEGER)"
            + " UNION SELECT _id FROM categories, tree WHERE parent_id = id) SELECT * FROM sessions"
            + " WHERE _id IN (SELECT item_id FROM category_items WHERE category_id IN tree) ORDER BY name";

    private SessionAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = ProductModel.getInstance().createSessionAdapter(getActivity(), null, itemClickListener);
        setListAdapter(adapter);
        // The adapter is set before the loader starts, so a finished load has an adapter to swap
        // into.
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        ScreenTracker.track(new SessionListScreenView(getNavigation(), new WeakReference<>(getActivity())));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String param = getNavigation().getParam();
        if (getNavigation().isShowAll()) {
            return new CursorLoaderBase(getContext(), CATEGORY_TREE_SQL, param);
        }
        return SearchLoaderFactory.searchSessions(getContext(), "", ParseUtils.toLong(param, -1L), null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        adapter.swapData(cursor);
    }
}
