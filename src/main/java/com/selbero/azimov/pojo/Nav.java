/*
 * Wraps a Bundle so that every navigation field is read and written through a string key. toBundle
 * hands out that same bundle, so setters called afterwards change what the receiver sees. Each
 * constructor records one kind of target: a path, a fragment class name or a serialized data
 * object. urlString derives an address from whichever of these is present, and getUrl and
 * getScreenKey use it as their default.
 */
package com.selbero.azimov.pojo;

import android.os.Bundle;

import com.selbero.azimov.core.DataObject;

import recommendations.data.Recommendation;

/**
 * Where the app goes next: a screen path or fragment class with its arguments. The arguments live
 * in a bundle, so a navigation travels to its screen as the fragment's arguments.
 */
public class Nav {

    private static final String PATH = "path";
    private static final String FRAGMENT = "fragment";
    private static final String TITLE = "title";
    private static final String URL = "url";
    private static final String TEXT = "text";
    private static final String MENU_ITEM_ID = "menuItemId";
    private static final String PARAM = "param";
    private static final String EVENT_CATEGORY = "eventCategory";
    private static final String FILTER_TYPE = "filterType";
    private static final String SCREEN_KEY = "screenKey";
    private static final String SHOW_ALL = "showAll";
    private static final String NEW_TASK = "newTask";
    private static final String RESOURCE_NAME = "resourceName";
    private static final String TAB = "tab";
    private static final String DATA_OBJECT = "dataObject";
    private static final String RECOMMENDATION = "recommendation";

    protected final Bundle args;

    public Nav(Bundle args) {
        // A null bundle becomes an empty one, so the getters can always read it and return their
        // defaults.
        this.args = args != null ? args : new Bundle();
    }

    public Nav(String path) {
        this(new Bundle());
        args.putString(PATH, path);
    }

    public Nav(Class<?> fragmentClass) {
        this(new Bundle());
        args.putString(FRAGMENT, fragmentClass.getName());
    }

    public Nav(DataObject dataObject) {
        this(new Bundle());
        args.putSerializable(DATA_OBJECT, dataObject);
    }

    public Bundle toBundle() {
        // Returns the live bundle, not a copy.
        return args;
    }

    public String getPath() {
        return args.getString(PATH);
    }

    public String getFragmentClassName() {
        return args.getString(FRAGMENT);
    }

    /**
     * The navigation's address: its path (else its screen class, else its object's type and id),
     * and with params its param as a query.
     */
    public String urlString(boolean withParams) {
        String path = getPath();
        if (path == null) {
            DataObject dataObject = getDataObject();
            // The order of choice is path, then data object, then fragment class; e.g. no path and
            // an object whose display type is "session" and whose id is 42 give "/session/42".
            path = dataObject != null ? "/" + dataObject.getDetailDisplayType() + "/" + dataObject.getId()
                    : "/" + getFragmentClassName();
        }
        // e.g. path "/map" with param "3" gives "/map?param=3" when withParams is true, and "/map"
        // otherwise.
        return withParams && getParam() != null ? path + "?param=" + getParam() : path;
    }

    public String getTitle() {
        return args.getString(TITLE);
    }

    public void setTitle(String title) {
        args.putString(TITLE, title);
    }

    public String getUrl() {
        // An explicit URL wins, otherwise the derived address with params; the default is computed
        // on every call, even when a URL is stored.
        return args.getString(URL, urlString(true));
    }

    public void setUrl(String url) {
        args.putString(URL, url);
    }

    public String getText() {
        return args.getString(TEXT, "");
    }

    public void setText(String text) {
        args.putString(TEXT, text);
    }

    public int getMenuItemId() {
        // -1 means no menu item was set.
        return args.getInt(MENU_ITEM_ID, -1);
    }

    public void setMenuItemId(int menuItemId) {
        args.putInt(MENU_ITEM_ID, menuItemId);
    }

    public String getParam() {
        return args.getString(PARAM);
    }

    public void setParam(String param) {
        args.putString(PARAM, param);
    }

    public String getEventCategory() {
        return args.getString(EVENT_CATEGORY);
    }

    public int getFilterType() {
        return args.getInt(FILTER_TYPE);
    }

    public String getScreenKey() {
        // Without a stored key, the screen is keyed by its address without params, so navigations
        // that differ only in param share a key.
        return args.getString(SCREEN_KEY, urlString(false));
    }

    public boolean isShowAll() {
        return args.getBoolean(SHOW_ALL);
    }

    public void setShowAll(boolean showAll) {
        args.putBoolean(SHOW_ALL, showAll);
    }

    public boolean isNewTask() {
        return args.getBoolean(NEW_TASK);
    }

    public void setNewTask(boolean newTask) {
        args.putBoolean(NEW_TASK, newTask);
    }

    public String getResourceName() {
        return args.getString(RESOURCE_NAME);
    }

    public String getTabArgument() {
        return args.getString(TAB);
    }

    public DataObject getDataObject() {
        // Casts whatever is stored under the key; in this class only the DataObject constructor
        // stores one.
        return (DataObject) args.getSerializable(DATA_OBJECT);
    }

    /** The recommendation its data object was opened from, or null. */
    public Recommendation getRecommendation() {
        return (Recommendation) args.getSerializable(RECOMMENDATION);
    }

    public void setRecommendation(Recommendation recommendation) {
        args.putSerializable(RECOMMENDATION, recommendation);
    }

    public long getObjectId() {
        DataObject dataObject = getDataObject();
        // -1 when no data object is attached.
        return dataObject != null ? dataObject.getId() : -1;
    }
}
