package com.selbero.azimov.analytics.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selbero.azimov.LayoutIds;
import com.selbero.azimov.ViewIds;
import com.selbero.azimov.util.CategoryHeaderFactory;

/**
 * A fragment that displays a list view together with an empty/progress view
 */
public abstract class ListViewFragment extends BaseListFragment {

    // Reference to the empty + progress UI
    private View emptyProgressView;

    // Reference to the actual list views
    private View listView;

    /**
     * Detaches the adapter from the list.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // detach the adapter
        if (getListView() != null) {
            // The list keeps no reference to the adapter after onDestroyView.
            setListAdapter(null);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        return inflater.inflate(LayoutIds.dialog_listview_checkable, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getListView() != null) {
            CategoryHeaderFactory.setup(getActivity(), getListView(), true);
        }
    }

    /**
     * Shows the list when there is data, the empty/progress view otherwise
     */
    public void setLoadingState(boolean hasData) {
        // A no-op until onViewCreated has found both views.
        if (emptyProgressView != null && listView != null) {
            if (!hasData) {
                listView.setVisibility(View.GONE);
                emptyProgressView.setVisibility(View.VISIBLE);
            } else {
                emptyProgressView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
    }

    public ListView getListView() {
        // Looked up on every call; the inflated layout must contain android.R.id.list.
        return getView().findViewById(android.R.id.list);
    }

    protected void setListAdapter(ListAdapter adapter) {
        // getListView must return a list here.
        getListView().setAdapter(adapter);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);

        // Empty UI
        emptyProgressView = view.findViewById(ViewIds.empty_progress);

        // List view
        listView = view.findViewById(android.R.id.list);
    }

}
