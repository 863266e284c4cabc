package com.selbero.azimov.analytics.events;

import android.view.View;
import android.view.View.OnClickListener;

import com.selbero.azimov.adapters.SessionAdapter;
import com.selbero.azimov.model.OpenSessionEvent;
import com.selbero.azimov.util.EventBus;

/**
 * List fragment that adds appropriate click listeners to each item in the list
 */
public abstract class AbstractItemClickListFragment extends BaseClickFragment {

    protected OnClickListener itemClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Make sure we have a valid session id
            long id = SessionAdapter.getSessionId(v);

            // Ids of 0 or less are ignored.
            if (id > 0) {

                // If we are a list view set the list position
                if (getListView() != null) {
                    selectedPosition = getListView()
                            .getPositionForView(v);
                    // The position is counted without list header views. Row 5 with 2 headers
                    // gives selectedPosition 3.
                    selectedPosition -= getListView().getHeaderViewsCount();
                }

                // Open the item
                openItem(id);
            }

        }

    };

    /**
     * Opens the given item
     * 
     * @param itemId
     *            the item identifier
     */
    protected void openItem(long itemId) {
        EventBus.post(new OpenSessionEvent(itemId));
    }

}
