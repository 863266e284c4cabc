package com.selbero.azimov.analytics.events;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.selbero.azimov.adapters.SessionAdapter;
import com.selbero.azimov.model.SearchLoaderFactory;

import app.core.data.model.ProductModel;

/**
 * The sessions, or those of the category whose id is the navigation's param; a tap opens one.
 */
public class SessionListFragment extends AbstractItemClickListFragment {

    private SessionAdapter adapter;

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        adapter = ProductModel.getInstance().createSessionAdapter(b(), null, itemClickListener);
        setListAdapter(adapter);
        i0().b(0, null, this);
    }

    @Override
    public e.p.b.c<Cursor> a(int id, Bundle args) {
        String param = getNavigation().getParam();
        return SearchLoaderFactory.searchSessions(H(), "", TextUtils.isEmpty(param) ? -1L : Long.parseLong(param), null);
    }

    @Override
    public void a(e.p.b.c<Cursor> loader, Cursor cursor) {
        adapter.swapData(cursor);
    }
}
