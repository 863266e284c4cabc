package com.selbero.azimov.analytics.events;

import android.graphics.drawable.Drawable;

import com.selbero.azimov.DrawableResources;
import com.selbero.azimov.model.Preferences;
import com.selbero.azimov.navigation.Navigation;
import com.selbero.azimov.util.CursorLoaderBase;
import com.selbero.azimov.util.EventBus;

/**
 * The session categories under a category (top level for -1), by name, in the chosen filter; a
 * leaf category opens its sessions, any other its own categories, and a show-all the sessions of the
 * category and of every category under it.
 */
public class SessionCategoriesFragment extends AbstractCategoryListFragment {

    private static final String SQL = "SELECT _id, name FROM categories WHERE type = ? AND parent_id = ?";

    @Override
    protected Drawable getPlaceholderDrawable() {
        return Preferences.get(DrawableResources.megaphone).toDrawable();
    }

    @Override
    protected String getCategoryType() {
        return "session";
    }

    @Override
    protected Class getDetailClass() {
        return SessionCategoriesFragment.class;
    }

    @Override
    public void openCategory(long catId, boolean showAll) {
        if (!showAll) {
            super.openCategory(catId, false);
            return;
        }
        Navigation nav = Navigation.create(getItemFragmentClass());
        nav.setParam(catId + "");
        nav.setShowAll(true);
        EventBus.post(nav);
    }

    @Override
    protected Class getItemFragmentClass() {
        return SessionListFragment.class;
    }

    @Override
    protected CursorLoaderBase createCursorLoader(long filterId, long categoryId, String criteria, boolean hasSearchTag) {
        String parent = String.valueOf(Math.max(categoryId, 0));
        return filterId == -1L
                ? new CursorLoaderBase(getContext(), SQL + " ORDER BY name", getCategoryType(), parent)
                : new CursorLoaderBase(getContext(), SQL + " AND filter_id = ? ORDER BY name", getCategoryType(), parent,
                        String.valueOf(filterId));
    }
}
