package com.selbero.azimov.analytics.events;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.selbero.azimov.IdResources;
import com.selbero.azimov.ViewIds;
import com.selbero.azimov.util.CategoryHeaderFactory;

import e.p.a.a;

/**
 * A screen whose list is filled by cursor loaders. While its list is not shown, its empty/progress
 * view shows progress; once shown, that view shows the empty title, subtitle and icon.
 */
public abstract class BaseListFragment extends BaseSectionFragment implements a.a_2<Cursor> {

    public String getEmptyTitle() {
        return null;
    }

    public String getEmptySubtitle() {
        return null;
    }

    public Drawable getEmptyIcon() {
        return null;
    }

    /**
     * Shows the list, or hides it and shows progress while its data loads.
     */
    public void n(boolean shown) {
        View view = x0();
        view.findViewById(IdResources.list).setVisibility(shown ? View.VISIBLE : View.GONE);
        view.findViewById(ViewIds.empty_progress).setVisibility(shown ? View.GONE : View.VISIBLE);
        view.findViewById(ViewIds.loading).setVisibility(shown ? View.GONE : View.VISIBLE);
        CategoryHeaderFactory.setTextOrHide(view.findViewById(IdResources.empty_title), shown ? getEmptyTitle() : null);
        CategoryHeaderFactory.setTextOrHide(view.findViewById(IdResources.empty_subtitle), shown ? getEmptySubtitle() : null);
        ((ImageView) view.findViewById(IdResources.empty_picture)).setImageDrawable(shown ? getEmptyIcon() : null);
    }

    /**
     * A reset loader's cursor is closed with it; the screen keeps what it shows.
     */
    @Override
    public void a(e.p.b.c<Cursor> loader) {
    }
}
