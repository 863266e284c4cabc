package com.selbero.azimov.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selbero.azimov.ads.AdSettings;

/**
 * A list that carries a screen's ads while they are resumed; no ad is fetched, so it shows none.
 * Its empty view joins the list's parent and shows, instead of the list, once loading is over and
 * the list has no rows.
 */
public class AzimovAdListView extends ListView {

    private boolean adsResumed;

    public AzimovAdListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSettings(AdSettings settings) {
    }

    public void resumeAds() {
        adsResumed = true;
    }

    public void pauseAds() {
        adsResumed = false;
    }

    public void showHeaderView(View header) {
        removeHeaderView(header);
        addHeaderView(header);
    }

    public void hideHeaderView(View header) {
        removeHeaderView(header);
    }

    @Override
    public void setEmptyView(View emptyView) {
        ((ViewGroup) getParent()).addView(emptyView);
        super.setEmptyView(emptyView);
    }

    /**
     * 1 while loading: neither rows nor the empty view show; 0 once loaded.
     */
    public void setEmptyState(int state) {
        if (state == 1) {
            setVisibility(INVISIBLE);
            if (getEmptyView() != null) {
                getEmptyView().setVisibility(GONE);
            }
        } else {
            super.setEmptyView(getEmptyView());
        }
    }
}
