package com.selbero.azimov.analytics.events;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.commonsware.cwac.merge.MergeAdapter;
import com.selbero.azimov.IdResources;
import com.selbero.azimov.LayoutIds;
import com.selbero.azimov.ViewIds;
import com.selbero.azimov.util.CategoryHeaderFactory;
import com.selbero.azimov.util.CursorLoaderBase;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

/**
 * A screen whose list is filled by cursor loaders. While its list is not shown, its empty/progress
 * view shows progress; once shown, that view shows the empty title, subtitle and icon. A search
 * screen lists the sections of addAdapters and loads them for each text it handles.
 */
public abstract class BaseListFragment extends BaseSectionFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /** Posted with a text to search for. */
    public static class SearchTextEvent {
        private final String text;

        public SearchTextEvent(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /** The text searched for last. */
    protected String searchText = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = inflater.inflate(LayoutIds.dialog_listview_checkable, container, false);
        MergeAdapter sections = new MergeAdapter();
        addAdapters(sections);
        ((ListView) view.findViewById(IdResources.list)).setAdapter(sections);
        return view;
    }

    protected void addAdapters(MergeAdapter adapterGroup) {
    }

    /** Starts the search's loaders; args hold its filter. */
    protected void initLoaders(Bundle args) {
    }

    protected CursorLoaderBase createLoader(int id, String filter) {
        return null;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return createLoader(id, args.getString("filter"));
    }

    protected int getMinSearchLength() {
        return 0;
    }

    /** Searches for the event's text; a text shorter than the minimum length finds nothing. */
    protected void handleSearchText(SearchTextEvent event) {
        searchText = event.getText();
        Bundle args = new Bundle();
        args.putString("filter", searchText.length() < getMinSearchLength() ? "" : searchText);
        initLoaders(args);
    }

    /** A section header: its key and count, as "Sessions (12)". */
    protected String formatHeader(int count, String key) {
        return key + " (" + count + ")";
    }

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
    public void setListShown(boolean shown) {
        View view = getView();
        view.findViewById(IdResources.list).setVisibility(shown ? View.VISIBLE : View.GONE);
        view.findViewById(ViewIds.empty_progress).setVisibility(shown ? View.GONE : View.VISIBLE);
        view.findViewById(ViewIds.loading).setVisibility(shown ? View.GONE : View.VISIBLE);
        CategoryHeaderFactory.setTextOrHide(view.findViewById(IdResources.empty_title), shown ? getEmptyTitle() : null);
        CategoryHeaderFactory.setTextOrHide(view.findViewById(IdResources.empty_subtitle), shown ? getEmptySubtitle() : null);
        ((ImageView) view.findViewById(IdResources.empty_picture)).setImageDrawable(shown ? getEmptyIcon() : null);
    }

    /**
     * Nothing to do: a reset loader closes its cursor, and the sections holding it show no rows
     * until the next cursor comes.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
