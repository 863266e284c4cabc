package com.selbero.azimov.analytics.events;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.commonsware.cwac.merge.MergeAdapter;
import com.selbero.azimov.Controller;
import com.selbero.azimov.DimenResources;
import com.selbero.azimov.DrawableResources;
import com.selbero.azimov.IdResources;
import com.selbero.azimov.IntegerResources;
import com.selbero.azimov.LayoutResources;
import com.selbero.azimov.StringIds;
import com.selbero.azimov.adapters.CategoryAdapter;
import com.selbero.azimov.ads.AdSettings;
import com.selbero.azimov.listeners.OnCategorySelectedListener;
import com.selbero.azimov.model.EventGroup;
import com.selbero.azimov.model.FilterManager;
import com.selbero.azimov.model.Preferences;
import com.selbero.azimov.navigation.Navigation;
import com.selbero.azimov.util.CategoryHeaderFactory;
import com.selbero.azimov.util.CursorLoaderBase;
import com.selbero.azimov.util.EventBus;
import com.selbero.azimov.util.ImageLoader;
import com.selbero.azimov.util.ParseUtils;
import com.selbero.azimov.util.ThemeStore;
import com.selbero.azimov.view.AzimovAdListView;
import com.selbero.azimov.view.FilterTabStrip;

import app.core.config.AppConfig;
import app.strings.StringResources;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

/**
 * Base filterable category fragment
 */
public abstract class AbstractCategoryListFragment extends BaseSectionFragment implements
        LoaderManager.LoaderCallbacks<Cursor>, OnCategorySelectedListener {

    // Adapters
    protected CategoryAdapter categoryAdapter;
    /**
     * Rebuilt on every setupContent call. The list view is bound to it, or to an empty group while
     * loader 0 returns no rows.
     */
    protected MergeAdapter adapterGroup;

    // Lists
    private AzimovAdListView listView;
    private FilterTabStrip filterStrip;

    /**
     * -1 means no filter tab has been chosen. The all or category header row shows only while this
     * stays -1, and the value is passed to createCursorLoader.
     */
    private long selectedFilterId = -1L;
    private int selectedFilterIndex = 0;

    // listener for category click
    protected OnCategorySelectedListener categoryListener;

    // The category associated with the fragment
    protected EventGroup category;

    // header view
    private View headerView;

    /**
     * Each category row's tag must be a non-null Long. Any other tag fails the cast, and a null
     * tag fails when it is unboxed for openCategory.
     */
    protected OnClickListener itemClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (categoryListener == null) {
                return;
            }
            Long categoryId = (Long) v.getTag();
            categoryListener.openCategory(categoryId, AppConfig.isCategoryShowAllEnabled());

        }
    };

    /**
     * Default constructor
     */
    public AbstractCategoryListFragment() {
        super();
    }

    /**
     * Create empty view
     */
    private View createEmptyView() {
        // Inflated without a parent and hidden at first; the list view decides when to show it.
        // The picture is hidden when createEmptyDrawable returns null.
        View empty = LayoutInflater.from(getContext()).inflate(
                LayoutResources.empty_message,
                null, false);
        empty.setVisibility(View.GONE);

        // set the title and subtitles
        String title = getEmptyTitle();
        TextView titleView = empty.findViewById(IdResources.empty_title);
        CategoryHeaderFactory.setTextOrHide(titleView, title);

        String subtitle = getEmptySubtitle();
        TextView subtitleView = empty.findViewById(IdResources.empty_subtitle);
        CategoryHeaderFactory.setTextOrHide(subtitleView, subtitle);

        Drawable d = createEmptyDrawable();

        ImageView emptyImage = empty.findViewById(IdResources.empty_picture);

        if (d != null) {
            emptyImage.setImageDrawable(d);

        } else {
            emptyImage.setVisibility(View.GONE);
        }

        return empty;
    }

    protected String getHeaderTitle() {
        return StringResources.getCategoryAllCellText();
    }

    /**
     * Get the placeholder drawable
     */
    protected abstract Drawable getPlaceholderDrawable();

    /**
     * Create the empty drawable
     */
    public Drawable createEmptyDrawable() {
        Preferences.DrawableLookup lookup = Preferences.DrawableLookup.of(getContext());

        lookup.setResource(DrawableResources.megaphone);
        return lookup.get();
    }

    /**
     * The subtitle of the empty view
     */
    public String getEmptySubtitle() {
        return getString(StringIds.tba_subtitle);
    }

    /**
     * The title of the empty view
     */
    public String getEmptyTitle() {
        return getString(StringIds.tba_title);
    }

    /**
     * Get the category type of this fragment
     */
    protected abstract String getCategoryType();

    /**
     * Get the detail class associated with this fragment
     */
    abstract protected Class getDetailClass();

    /**
     * Get the item fragment class that this fragment stands over
     */
    abstract protected Class getItemFragmentClass();

    /**
     * Setup the content for this fragment
     */
    public void setupContent() {
        // Order matters here. bindListView must set listView before setupListView,
        // updateHeaderVisibility and refreshList use it.
        View rootView = getView();

        adapterGroup = new MergeAdapter();

        // bind the list view
        bindListView(rootView);

        // Now setup the category adapter
        long categoryId = -1L;

        // The category id comes from the event category param, falling back to the plain param. A
        // value that does not parse as a long leaves category null, so the all header is shown
        // instead.
        if (getNavigation() != null) {
            Navigation nav = getNavigation();
            String eventCategoryParam = nav.getEventCategory();

            if (TextUtils.isEmpty(eventCategoryParam)) {
                eventCategoryParam = nav.getParam();
            }

            // Try to parse the category event param
            if (!TextUtils.isEmpty(eventCategoryParam)) {
                Long parsedLong = ParseUtils.toLong(eventCategoryParam,
                        null);
                if (parsedLong != null) {
                    categoryId = parsedLong;
                    category = new EventGroup(getCategoryType(), categoryId);
                }
            }
        }

        // If we don't have a category show all header
        if (category == null) {
            addAllItemHeader();
            // category Id must be -1L
            categoryId = -1L;
        }

        // The category header section goes first, then the category list from addFilterAdapter.
        addCategoryAdapter(adapterGroup, categoryId, category);

        // Add the header for the selected category
        if (categoryId != -1L) {
            addCategoryHeader(category);
        }

        // Add the filter adapter
        addFilterAdapter(adapterGroup);

        // bind the adapter to the list view
        setupListView();

        // setup the filter strip if need be
        if (AppConfig.isFilterStripEnabled(getCategoryType())) {
            // The strip shows only when it is enabled for this category type and FilterManager
            // does not hide it.
            if (!FilterManager.isFilterStripHidden()) {
                setupFilterStrip(rootView);
            }
        }

        // refresh the content
        refreshList();
    }

    /**
     * Add the all item header view
     */
    protected void addAllItemHeader() {
        // This header row is not part of adapterGroup. It is attached and removed through the list
        // view in updateHeaderVisibility. Clicking it opens category -1 without showAll.
        if (!AppConfig.isAllItemHeaderHidden()) {
            headerView = getActivity().getLayoutInflater().inflate(
                    LayoutResources.row_1line, null, false);
            TextView title = headerView.findViewById(IdResources.title);
            final ImageView thumbnail = headerView.findViewById(IdResources.thumbnail);
            if (AppConfig.isListThumbnailEnabled() &&
                    AppConfig.isCategoryThumbnailEnabled()) {

                thumbnail.setVisibility(View.VISIBLE);
                thumbnail.setImageDrawable(getPlaceholderDrawable());

            } else {
                thumbnail.setVisibility(View.GONE);
            }

            ViewGroup.LayoutParams params = headerView.findViewById(IdResources.divider)
                    .getLayoutParams();
            Preferences.DimensionLookup dimensionLookup = Preferences
                    .DimensionLookup.of(Controller.getAppContext());

            dimensionLookup.setResource(DimenResources.section_header_height);
            // The divider takes the section header height.
            params.height = dimensionLookup.get();

            title.setText(getHeaderTitle());

            applyHeaderStyle(title);

            headerView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (categoryListener != null) {
                        categoryListener.openCategory(-1L, false);
                    }
                }
            });
            updateHeaderVisibility();
        }
    }

    /**
     * Refresh the category list
     */
    protected void refreshList() {
        // hide any existing items
        listView.setEmptyState(1);
        // Empty state 1 is set before loader 0 is requested and goes back to 0 when its cursor
        // arrives.
        getLoaderManager().restartLoader(0, null, this);
    }

    /**
     * Setup the filter strip
     * 
     * @param rootView
     *            the root view of this fragment
     */
    protected void setupFilterStrip(View rootView) {
        if (rootView == null) {
            return;
        }

        filterStrip = (FilterTabStrip) rootView
                .findViewById(IdResources.tab_strip);
        filterStrip.setVisibility(View.VISIBLE);
        // Starts at the first tab. If the navigation filter type matches an id from
        // FilterManager.getFilterIds, that tab is chosen instead; with duplicate ids the last
        // match wins.
        selectedFilterIndex = 0;

        // need to get the filter type from the parent

        int navFilterType = getNavigation().getFilterType();
        long[] filterIds = FilterManager.getFilterIds(true);
        for (int i = 0; i < filterIds.length; i++) {
            if (filterIds[i] == navFilterType) {
                this.selectedFilterIndex = i;

            }
        }

        // Picking a tab records the filter, updates the header row and reloads the list with the
        // new filter id.
        filterStrip.setOnFilterChangeListener(new FilterTabStrip.OnFilterChangeListener() {

            @Override
            public void onFilterChanged(long filter, int position) {
                selectedFilterId = filter;
                selectedFilterIndex = position;
                updateHeaderVisibility();
                refreshList();
            }
        });

        // Posted, so setCurrentItem runs after this method returns and uses selectedFilterIndex as
        // it is at that time.
        filterStrip.post(new Runnable() {

            @Override
            public void run() {
                filterStrip.setCurrentItem(selectedFilterIndex);
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Bind the list view to the results
     * 
     * @param rootView
     *            the root view
     */
    private void bindListView(View rootView) {
        if (rootView == null) {
            return;
        }

        // Ads are resumed when the list is bound and again in onResume, and paused in onPause.
        listView = rootView.findViewById(IdResources.list);

        listView.setAdSettings(AdSettings.forScreen(getNavigation().getScreenKey()));
        listView.resumeAds();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.fragment_category_list, container, false);
    }

    /**
     * Setup the list view
     */
    private void setupListView() {
        // construct the base list adapter
        listView.setAdapter(adapterGroup);
        listView.setEmptyView(createEmptyView());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupContent();

        try {
            // Click handlers check categoryListener for null, so clicks do nothing until this is
            // set after setupContent.
            categoryListener = this;

        } catch (Exception e) {
            throw new ClassCastException(requireActivity().toString()
                    + " must implement OnCategorySelectedListener");
        }
    }

    /**
     * Add a category adapter to the list based upon settings
     */
    protected void addCategoryAdapter(MergeAdapter adapterGroup, long id, EventGroup category) {
        // There is no header section at all when category headers are disabled. Id -1 gets the
        // generic categories header; any other id uses the category name.
        if (!AppConfig.isCategoryHeaderEnabled()) {
            return;
        }

        if (id == -1L) {
            // default sessions header
            String headerText = StringResources.getEventHeaderCategories();
            CategoryHeaderFactory.Builder headerBuilder = CategoryHeaderFactory
                    .Builder
                    .create(getActivity(), headerText);

            adapterGroup.addAdapter(headerBuilder.build());

        } else {
            String headerText = category.name();

            // Now Support multi tiered structure
            if (AppConfig.isCategoryHierarchyEnabled()) {
                // A parent id of 0 means no parent, and the header is then built with a null
                // parent label.
                long parentId = EventGroup.getParentId(getCategoryType(), id);
                String parentLabel = null;

                // if there is a parent category query for the name
                if (parentId != 0) {
                    parentLabel = EventGroup.getName(getCategoryType(), parentId);
                }

                adapterGroup.addAdapter(CategoryHeaderFactory.createWithParent(getActivity(), headerText,
                        parentLabel));

            } else {

                adapterGroup.addAdapter(CategoryHeaderFactory.Builder.create(getActivity(), headerText)
                        .build());
            }
        }
    }

    /**
     * Add a category header
     */
    protected void addCategoryHeader(final EventGroup category) {

        // check to see if show image or not
        if (!AppConfig.isCategoryItemHeaderHidden()) {

            headerView = getActivity().getLayoutInflater().inflate(
                    LayoutResources.row_1line, null, false);
            TextView title = headerView.findViewById(IdResources.title);
            ImageView thumbnail = headerView.findViewById(IdResources.thumbnail);
            if (AppConfig.isListThumbnailEnabled() &&
                    AppConfig.isCategoryThumbnailEnabled()) {

                thumbnail.setVisibility(View.VISIBLE);

                String picture = category.getPicture();

                // load the category picture with the placeholder
                ImageLoader.Request imageBuilder = ImageLoader.Request.create(
                        thumbnail, picture);
                imageBuilder.placeholder(getPlaceholderDrawable());
                imageBuilder.load();

            } else {
                thumbnail.setVisibility(View.GONE);
            }

            // Prefix the category name
            String prefix = getString(StringIds.category_all_item_prefix);
            String name = category.name();

            // If the prefix were "All" and the name "Keynotes", the title would be "All Keynotes".
            // An empty name leaves the prefix alone.
            if (!TextUtils.isEmpty(name)) {
                name = prefix + " " + name;

            } else {
                name = prefix;
            }

            title.setText(name);

            applyHeaderStyle(title);

            headerView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (categoryListener != null) {
                        // The category header always opens its own category with showAll set.
                        categoryListener.openCategory(category.getId(),
                                true);
                    }
                }
            });
            updateHeaderVisibility();
        }

    }

    /**
     * Apply the category header style
     */
    private void applyHeaderStyle(TextView title) {
        Context ctx = getContext();
        ThemeStore.get(ctx)
                .applyTextStyle(
                title,
                        Preferences.resolveStyle(ctx, "category_list_all_textStyle",
                        IntegerResources.category_list_all_textStyle));
    }

    /**
     * Add the filter adapter
     * 
     * @param adapterGroup
     *            the adapter group to add the filter adapter to
     */
    protected void addFilterAdapter(MergeAdapter adapterGroup) {
        categoryAdapter = new CategoryAdapter(getActivity(), null,
                itemClickListener, getCategoryType());
        adapterGroup.addAdapter(categoryAdapter);
    }

    /**
     * Show or hide the all header
     */
    private void updateHeaderVisibility() {
        if (headerView != null) {
            // The header row is shown only while no filter is selected.
            if (selectedFilterId == -1L) {
                listView.showHeaderView(headerView);
            } else {
                listView.hideHeaderView(headerView);
            }
        }
    }

    /**
     * Construct a category from a given id
     * 
     * @param categoryId
     *            the category id
     */
    protected EventGroup createCategory(long categoryId) {
        return new EventGroup(
                getCategoryType(), categoryId);
    }

    /**
     * Create the cursor loader
     * 
     * @param filterId
     *            the filter id
     * @param categoryId
     *            the category id; -1 for no category
     * @param criteria
     *            the search criteria. can be null if no search criteria
     * @param hasSearchTag
     *            whether the search criteria is a search tag
     */
    protected abstract CursorLoaderBase createCursorLoader(long filterId,
            long categoryId, String criteria, boolean hasSearchTag);

    /**
     * Create a category loader
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only loader 0 exists. As in setupContent, a param that does not parse as a long leaves
        // the category id at -1.
        if (id == 0) {
            // determine the category id to use
            long categoryId = -1L;
            Navigation nav = getNavigation();

            if (nav != null) {
                String eventCategoryParam = nav.getEventCategory();

                if (TextUtils.isEmpty(eventCategoryParam)) {
                    eventCategoryParam = nav
                            .getParam();
                }

                // Try to parse the category event param
                if (!TextUtils.isEmpty(eventCategoryParam)) {
                    categoryId = ParseUtils.toLong(eventCategoryParam,
                            -1L);
                }
            }

            // This path never passes search criteria or a search tag.
            return createCursorLoader(selectedFilterId, categoryId, null,
                    false);
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader,
            Cursor cursor) {
        // The cursor must be non-null. With no rows, the list gets an empty adapter group so none
        // of the header sections remain. The cursor is still swapped into categoryAdapter either
        // way.
        if (loader.getId() == 0) {
            // check to see if the result is empty
            if (!cursor.moveToFirst()) {
                listView.setAdapter(new MergeAdapter());
            } else {
                listView.setAdapter(adapterGroup);
            }
            categoryAdapter.swapData(cursor);
            listView.setEmptyState(0);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the cursor on reset. categoryAdapter is null until setupContent has run.
        if (categoryAdapter != null) {
            categoryAdapter.swapData(null);
        }
    }

    /**
     * Open a category with given category id
     * 
     * @param catId
     *            the category id, or -1 for all
     */
    @Override
    public void openCategory(long catId, boolean showAll) {

        // Goto the new category
        EventGroup cat = createCategory(catId);
        // A leaf category opens the item fragment unless showAll is set. Any other category, or
        // showAll, opens the detail class.
        Class fragToShow = (cat.isLeaf(getContext())
                && !showAll) ?
                getItemFragmentClass() :
                getDetailClass();

        // push navigation event
        Navigation nav = Navigation.create(fragToShow);
        // The id is passed as text, so -1 becomes "-1". setupContent parses "-1" back into a
        // category with id -1, so that screen adds neither the all header nor a category header.
        nav.setParam(catId + "");
        if (showAll) {
            nav.setShowAll(true);
        }

        EventBus.post(nav);
    }

    @Override
    public void onResume() {
        super.onResume();
        // listView is set only once the view has been bound.
        if (listView != null) {
            listView.resumeAds();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (listView != null) {
            listView.pauseAds();
        }
    }

}
