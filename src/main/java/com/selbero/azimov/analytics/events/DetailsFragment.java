package com.selbero.azimov.analytics.events;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selbero.azimov.ColorResources;
import com.selbero.azimov.Controller;
import com.selbero.azimov.IntegerResources;
import com.selbero.azimov.LayoutResources;
import com.selbero.azimov.StringIds;
import com.selbero.azimov.ViewIds;
import com.selbero.azimov.content.Navigation;
import com.selbero.azimov.content.events.RefreshPagerTitlesEvent;
import com.selbero.azimov.content.header.ProfileHeaderSection;
import com.selbero.azimov.core.DataObject;
import com.selbero.azimov.core.DefaultDetailSections;
import com.selbero.azimov.core.EventDatabase;
import com.selbero.azimov.core.Preferences;
import com.selbero.azimov.core.ViewCompatHelper;
import com.selbero.azimov.core.bus.AppBus;
import com.selbero.azimov.details.DetailSection;
import com.selbero.azimov.details.DetailSections;
import com.selbero.azimov.details.DetailsPresenter;
import com.selbero.azimov.details.DetailsToolbar;
import com.selbero.azimov.details.DetailsView;
import com.selbero.azimov.details.ImageDetailSection;
import com.selbero.azimov.details.PreferenceEditor;
import com.selbero.azimov.events.RefreshSectionsEvent;
import com.selbero.azimov.events.ScrollChangedEvent;
import com.selbero.azimov.analytics.screens.DetailDataScreenView;
import com.selbero.azimov.fragment.tracking.ScreenTracker;
import com.selbero.azimov.helpers.DetailsLoadTask;
import com.selbero.azimov.helpers.DetailsToolbarHelper;
import com.selbero.azimov.helpers.LoadingDialogs;
import com.selbero.azimov.permissions.PermissionHelper;
import com.selbero.azimov.services.AccountManager;
import com.selbero.azimov.services.PictureSource;
import com.selbero.azimov.services.TaskExecutors;
import com.selbero.azimov.services.UserSettings;
import com.selbero.azimov.sync.SyncMode;
import com.selbero.azimov.util.ImageUtils;
import com.selbero.azimov.util.Logger;
import com.selbero.azimov.util.MathUtils;
import com.selbero.azimov.util.NetworkUtils;
import com.selbero.azimov.util.TabTitles;
import com.selbero.azimov.util.ThemeStore;
import com.selbero.azimov.util.UiUtils;
import com.selbero.azimov.util.ViewUtils;
import com.selbero.azimov.util.messages.Messages;
import com.selbero.azimov.view.AlphaForegroundColorSpan;
import com.selbero.azimov.view.BottomBarView;
import com.selbero.azimov.view.ObservableScrollView;
import com.selbero.azimov.view.PagerSlidingTabStrip;

import app.core.data.model.ProductModel;
import app.recommendations.screen.RecommendationsComponent;
import app.recommendations.screen.RecommendedDetailsDisplay;

import platform.bus.annotation.Subscribe;
import platform.core.config.FeatureFlags;
import platform.core.inject.locator.ServiceLocator;
import platform.core.presenter.DetailsPresenterFactory;
import platform.core.scroll.ScrollTracker;

import recommendations.data.Recommendation;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fragment that shows the details for a certain event.
 */
public class DetailsFragment extends BaseSectionFragment implements DetailsView {
    /** Boolean 'dirty' flag for the sections of the details view. */
    public static boolean sectionsDirty;

    /** The presenter factory. */
    protected DetailsPresenterFactory presenterFactory;

    /** Listener that runs once the header has been measured. */
    private ViewTreeObserver.OnPreDrawListener preDrawListener;

    /** The details presenter. */
    private DetailsPresenter detailsPresenter;

    /** The tracker to track when tab is scrolled. */
    private ScrollTracker scrollTracker;

    /** The view to animate when loading data. */
    private View detailsView;

    /** The view of the header. */
    private View headerView;

    /** Padding above actionBar to compensate for transparency. */
    private View actionBarPaddingView;

    /** The content in the sliding header. */
    private ViewGroup headerContent;

    /** The background of the header. */
    private ImageView headerBackground;

    /** The tabs that belong to the details. */
    private PagerSlidingTabStrip tabStrip;

    /** Overlap margin for tabs so that we don't show screen below. */
    private View tabsMarginView;

    /** The view pager that presents various content to the user. */
    private ViewPager sectionPager;

    /** The adapter for the sections. */
    private DetailSections sectionsAdapter;

    /** The adapter for the pager. */
    private PagerAdapter pagerAdapter;

    /** The toolbar helper for share/add events. */
    private DetailsToolbar toolbarHelper;

    /** Reported height of header. */
    private int headerHeight;

    /** Animation in progress with tabs. */
    private boolean tabsAnimating;

    /** Atomic flag for determine if the sections dataset is already loaded. */
    private AtomicBoolean sectionsLoaded = new AtomicBoolean();

    /** Main thread handler. */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The temporary image path. */
    private String tempImagePath;

    /** Camera permission. */
    private PermissionHelper cameraPermission = new PermissionHelper(Manifest.permission.CAMERA);

    /** Storage permission. */
    private PermissionHelper storagePermission = new PermissionHelper(Manifest.permission.WRITE_EXTERNAL_STORAGE);

    /** Photo just taken with camera. */
    private File tempImageFile;

    /** Picture to be updated. */
    private Bitmap pendingBitmap;

    @Override
    public SyncMode getSyncMode() {
        return SyncMode.SLAVE;
    }

    @Override
    public void onDestroy() {
        // The pre-draw listener is removed here too, because it removes itself only if a draw
        // happened.
        if (headerView != null && headerView.getViewTreeObserver() != null) {
            headerView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }

        if (detailsPresenter != null) {
            detailsPresenter.destroy();
        }

        if (sectionsAdapter != null) {
            sectionsAdapter.destroy();
        }

        // Fields are cleared after destroy so later callbacks find null and return early.
        detailsPresenter = null;
        sectionsAdapter = null;
        toolbarHelper = null;
        pagerAdapter = null;
        scrollTracker = null;
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Unregister from the event bus
        AppBus.unregister(this);

        super.onStop();

        // The tracker is stopped here and rebuilt in onStart every time, so it always watches the
        // current view.
        if (scrollTracker != null) {
            scrollTracker.stop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Register on the event bus
        AppBus.register(this);

        // Reload sections if needed
        if (sectionsDirty) {
            // sectionsDirty is static, so resuming one instance clears it for every
            // DetailsFragment. Only the first to resume reloads.
            reloadSections();
            sectionsDirty = false;
        }

        // Setup the scroll tracker every time
        View anchorView = getView();
        if (anchorView != null) {
            setupScrollTracker(anchorView);
        }

        trackDetailsView();
    }

    @Override
    public BottomBarView getBottomBarView() {
        return ViewUtils.findById(getView(), ViewIds.bbv_bottom_bar);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Force refresh theme data
        if (isHeaderEnabled()) {
            getHostActivity().refreshTheme();
        }

        // toolbarHelper is created in initSectionsData from onViewCreated and must exist by now.
        toolbarHelper.attach(getActivity());
    }

    @Override
    public void onPause() {
        // Detached before super, which mirrors attach after super in onResume.
        toolbarHelper.detach();
        super.onPause();
    }

    @Override
    public IBinder getWindowToken() {
        // Return the changed window token
        View view = getView();
        return view == null ? null : view.getWindowToken();
    }

    @Override
    public CharSequence getTitle() {
        // Get the super title
        CharSequence title = super.getTitle();

        // Get the navigation event
        Navigation navigation = getNavigation();

        // Load the title from event if navigation is not null
        if (title == null && navigation != null) {
            DataObject object = navigation.getDataObject();
            if (object != null) {
                title = object.name();
            }
        }

        return title;
    }

    @Subscribe
    public void onAttendeeProfileUpdate(AccountManager.ProfileUpdateEvent profileUpdate) {
        // Return if there is no navigation object
        Navigation navigationEvent = getNavigation();
        if (navigationEvent == null) {
            return;
        }

        // Only reload for the profile of the current user
        if (navigationEvent.getObjectId() != AccountManager.getInstance().getUserId()) {
            return;
        }

        // Reload the sections for this fragment
        reloadSections();
    }

    @Subscribe
    public void onRefreshPagerTitles(RefreshPagerTitlesEvent update) {
        // Events may arrive before setupTabs has given the pager an adapter.
        if (tabStrip != null && sectionPager != null && sectionPager.getAdapter() != null) {
            tabStrip.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onScrollChanged(ScrollChangedEvent update) {
        // Only page 0 moves the header with its scroll. Other pages keep it collapsed through
        // collapseHeader.
        if (sectionPager.getCurrentItem() != 0) {
            return;
        }

        // While the ScrollTracker reports an animation, scroll events are ignored so they don't
        // fight the tab animation.
        if (!tabsAnimating) {
            // Calculate the offset based on the action bar height
            int headerOffset = getHeaderOffset();

            // Clamp the value since we need to clip it to the range [0, -offset]
            int dy = MathUtils.clamp(-update.getScrollY(), headerOffset, 0);
            headerView.setTranslationY(dy);

            // percent is the fraction of the collapse, from 0 at rest to 1 when fully collapsed.
            // With -100 / -400 it is 0.25, so the header content's alpha is 0.75.
            float percent = MathUtils.clamp(headerView.getTranslationY() / headerOffset, 0.0f, 1.0f);
            headerContent.setAlpha(1.0f - percent);

            // Fade in the header title
            float alpha = MathUtils.clamp(percent * 5.0f - 4.0f, 0.0f, 1.0f);
            setHeaderTitleAlpha(alpha);
        }
    }

    /**
     * Tracks the details view.
     */
    protected void trackDetailsView() {
        // Return if no event
        if (getNavigation() == null || getHost() == null) {
            return;
        }

        // Track data object view
        ScreenTracker.track(new DetailDataScreenView(getNavigation(), new WeakReference<>(getActivity())));
    }

    /**
     * Returns whether or not a real header is shown on top of the details.
     * 
     * @return {@code true} if the header is enabled
     */
    private boolean isHeaderEnabled() {
        // A header is shown only when getActivity() exists, the header is not hidden, and the feature flag
        // is on.
        return getActivity() != null && !isHeaderHidden() && FeatureFlags.isDetailsHeaderEnabled();
    }

    /**
     * Method to reload the sections when a refresh is requested.
     * 
     * @param event
     *            the refresh event
     */
    @Subscribe
    public void refreshSections(RefreshSectionsEvent event) {
        reloadSections();
    }

    /**
     * Returns the URL for the given picture type.
     * 
     * @param large
     *            {@code True} if picture is big otherwise {@code false}
     * @return The picture URL
     */
    private String getPictureUrl(boolean large) {
        // Needs a presenter with a data object.
        DataObject data = detailsPresenter.getDataObject();
        return large ? data.getBigPictureUrl() : data.getPictureUrl();
    }

    /**
     * Method to reload the sections data.
     */
    private synchronized void reloadSections() {
        // Requires detailsPresenter and sectionsAdapter to be set. onDestroy nulls both, so this must not
        // run after onDestroy.
        applyBlurPicture(detailsPresenter.getHeaderSection());
        detailsPresenter.reload();
        sectionsAdapter.setSections(detailsPresenter.getSections());
    }

    /**
     * Sets up the header and sections being presented.
     */
    private void setupHeader() {
        // Return if no fragment
        if (getView() == null) {
            return;
        }

        // Set overlap margin to gone if no sections can be shown
        if (sectionsAdapter.getCount() < 2) {
            tabsMarginView.setVisibility(View.GONE);
        }

        // Hide header padding view if no enabled
        if (!isHeaderEnabled()) {
            actionBarPaddingView.setVisibility(View.GONE);
        }

        // Set the background
        Preferences.DrawableLookup headerBackgroundLookup = Preferences.DrawableLookup.from(getActivity());
        headerBackgroundLookup.withKey(ColorResources.details_header_bg);
        headerView.setBackground(headerBackgroundLookup.get());

        // Bind the header
        DetailSection headerSection = detailsPresenter.getHeaderSection();
        if (headerSection != null) {
            // Load from camera
            if (tempImageFile != null) {
                // tempImageFile is non-null here only when onCreate(Bundle) restored a path whose file
                // still exists. The photo is decoded off the main thread, and the header is then
                // updated from there.
                TaskExecutors.background().execute(() -> {
                    // Load the bitmap
                    Bitmap bitmap = ImageUtils.decodeFile(tempImageFile);

                    updateHeaderBitmap(bitmap);
                    applyBlurredBackground(tempImageFile.getPath(), bitmap);
                });
            }

            // Update header view
            View sectionView = headerSection.createView(headerContent);
            // Index 1 places the section view after the first existing child. headerContent must
            // already hold at least one child, or addView throws IndexOutOfBoundsException.
            headerContent.addView(sectionView, 1);

            // A recommended object shows the recommendation's phrase and icon under its header
            Recommendation recommendation = getNavigation().getRecommendation();
            if (recommendation != null) {
                RecommendedDetailsDisplay display = ProductModel.getInstance().getService(RecommendationsComponent.class).detailsDisplayConfig();
                TextView phrase = new TextView(getActivity());
                phrase.setText(display.phraseFor(recommendation));
                phrase.setCompoundDrawablesWithIntrinsicBounds(display.iconFor(recommendation), null, null, null);
                phrase.setCompoundDrawablePadding(UiUtils.dpToPx(8));
                phrase.setPadding(UiUtils.dpToPx(16), 0, UiUtils.dpToPx(16), UiUtils.dpToPx(16));
                headerContent.addView(phrase, 2);
            }

            // Set the blurred background picture if possible
            applyBlurPicture(headerSection);

            // Set the bitmap for the header section if possible
            if (headerSection instanceof ImageDetailSection) {
                // Cast the object
                ImageDetailSection imageSection = (ImageDetailSection) headerSection;

                // Update the header bitmap
                imageSection.bindImage();

                // Download the image
                imageSection.downloadImage();
            }
        }

        // Add on layout listener when the sections is visible
        headerView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    /**
     * Load the details asynchronously.
     */
    private void loadDetails() {
        // Load the navigation event
        startTask(new DetailsLoadTask(getView(), getActivity()));
    }

    /**
     * Creates a new section adapter.
     * 
     * @return The created adapter
     */
    private PagerAdapter createSectionAdapter() {
        return new SectionsAdapter(this);
    }

    /**
     * Initializes the sections on basis of preloaded data.
     */
    private void initSectionsData() {
        // Get the toolbar helper
        toolbarHelper = new DetailsToolbarHelper(detailsPresenter.getDataObject());

        // Update the action bar
        setHasOptionsMenu(true);
    }

    /**
     * Method to setup the tab.
     */
    private synchronized void setupTabs() {
        // Find the tab strip information
        Preferences.IntegerLookup upperCaseLookup = Preferences.IntegerLookup.from(getContext());
        upperCaseLookup.withKey(IntegerResources.sliding_tab_event_textUppercase);
        // All caps is used only when the configured value is exactly 1.
        tabStrip.setAllCaps(upperCaseLookup.get().intValue() == 1);

        // Create and assign adapter for timeslots and update tabs
        pagerAdapter = createSectionAdapter();
        sectionPager.setAdapter(pagerAdapter);

        // Set the visibility and pager if needed
        if (pagerAdapter.getCount() < 2) {
            // With fewer than two pages the strip is hidden and no page-change listener is set, so
            // the header is never collapsed by tab selection.
            tabStrip.setVisibility(View.GONE);
        } else {
            // Update the tab names
            TabTitles.apply(tabStrip, "details_");
            tabStrip.setViewPager(sectionPager);

            // Collapse or expand header based on tab selection
            tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Any page after the first collapses the header, and page 0 expands it again.
                    if (position > 0) {
                        collapseHeader();
                    } else {
                        expandHeader();
                    }

                    // Forward it to the adapter
                    sectionsAdapter.selectSection(position);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
            });
        }
        tabStrip.setShouldExpand(true);

        // Go to the right sub - section according to argument in event ref
        // navigation
        int currentSection = 0;
        Navigation current = getNavigation();
        if (current != null) {
            String tabTitle = current.getTabArgument();
            // Only a non-empty, digits-only tab argument is passed to findSection. Anything else
            // leaves the pager on page 0.
            if (!TextUtils.isEmpty(tabTitle) && TextUtils.isDigitsOnly(tabTitle)) {
                // Find current section based on digit value of page title
                currentSection = sectionsAdapter.findSection(tabTitle);
            }
        }

        // Jump to defined section
        if (currentSection > 0) {
            // setCurrentItem notifies the page-change listener, which also collapses the header.
            // Page 0 is selected on the adapter directly, in the same way the listener forwards
            // other pages.
            sectionPager.setCurrentItem(currentSection);
        } else {
            // Force update of push the title in action bar
            sectionsAdapter.selectSection(0);
        }
    }

    /**
     * Expands the header so it becomes fully visible.
     */
    private void expandHeader() {
        // Determine if it has a scroll view
        View sectionView = sectionsAdapter.getSectionView(0);
        if (!(sectionView instanceof ObservableScrollView)) {
            return;
        }

        // Determine if it is scrolling
        ObservableScrollView scrollView = (ObservableScrollView) sectionView;
        // A first section that is still scrolling keeps its header position. Expanding only
        // animates when the header is currently translated up.
        if (scrollView.isScrolling()) {
            return;
        }

        // Determine if we are not expanded
        if (headerView.getTranslationY() < 0.0f) {
            // Slide the header back into place
            headerView

                    .animate()
                    .translationY(0.0f)
                    .setDuration(300)
                    .setInterpolator(new AccelerateInterpolator())
                    .start();

            // Fade in the header content
            headerContent
                    .animate()
                    .alpha(1.0f)
                    .setDuration(300)
                    .setInterpolator(new AccelerateInterpolator())
                    .start();

            // Fade out the header title
            setHeaderTitleAlpha(0.0f);
        }
    }

    /**
     * Restores the position and the appearance of the header.
     */
    private void restoreHeaderPosition() {
        // Return if pager is not initialized
        if (sectionPager == null) {
            return;
        }

        // Check if a later section is selected
        if (sectionPager.getCurrentItem() > 0) {
            // Collapse the actual header (without animation)
            headerView.setTranslationY(getHeaderOffset());
            // Collapses without animation, for example when the pager opens directly on a later
            // tab, so the header does not slide on first draw.
            headerContent.setAlpha(0.0f);

            // Set the title alpha
            scrollHeaderToTop();
            setHeaderTitleAlpha(1.0f);
        }
    }

    /**
     * Collapses the header so it can get out of the way.
     */
    private void collapseHeader() {
        // Slide the header out of the way
        headerView
                .animate()
                .translationY(getHeaderOffset())
                .setDuration(300)
                .setInterpolator(new AccelerateInterpolator())
                .start();

        // Fade out the header content
        headerContent
                .animate()
                .alpha(0.0f)
                .setDuration(300)
                .setInterpolator(new AccelerateInterpolator())
                .start();

        // Scroll the current fragment to top
        scrollHeaderToTop();

        // Fade in the header title
        setHeaderTitleAlpha(1.0f);
    }

    /**
     * Scrolls the first section so it lines up with the collapsed header.
     */
    private void scrollHeaderToTop() {
        // Determine if there is scroll to top
        View view = sectionsAdapter.getSectionView(0);
        if (!(view instanceof ObservableScrollView)) {
            return;
        }

        // Scroll to the top
        ObservableScrollView scrollView = (ObservableScrollView) view;
        // Scrolls page 0 by -offset, for example 400 px for an offset of -400, so its content
        // lines up with the header's collapsed position.
        scrollView.scrollTo(scrollView.getScrollX(), -getHeaderOffset());
    }

    /**
     * Returns the actual offset on the Y-axis.
     * 
     * @return The offset
     */
    private int getHeaderOffset() {
        // Get the support action bar
        ActionBar actionBar = getSupportActionBar();

        // Return the hidden offset + action bar height
        int offset = actionBar == null ? 0 : actionBar.getHeight();

        // Update if header is not enabled
        if (!isHeaderEnabled()) {
            // Without a header, the action bar value is ignored and only the tab strip keeps the
            // header from sliding fully away.
            offset = 0;
        }

        // Add the height of the tabs
        if (tabStrip.isShown()) {
            offset += UiUtils.dpToPx(48);
        }

        // The result is zero or negative and is used as the header's collapsed translationY. With
        // headerHeight 600, an action bar value of 150 and 48dp of tabs at 150 px, the offset is
        // -600 + 300 = -300.
        return -headerHeight + offset;
    }

    /**
     * Sets up the scroll tracker that reports when the tabs are animating.
     * 
     * @param view
     *            The fragment view
     */
    private void setupScrollTracker(View view) {
        // Create the listener to track when animating
        ScrollTracker.Listener listener = animating -> {
            // The title is forced fully visible only when animating switches from false to true,
            // not on every repeated true.
            if (animating && !tabsAnimating) {
                setHeaderTitleAlpha(1.0f);
            }
            tabsAnimating = animating;
        };

        // Create the tracker
        if (view.getViewTreeObserver() != null) {
            // Without a view tree observer no tracker is made, and scrollTracker keeps its
            // previous value.
            scrollTracker = new ScrollTracker(view, requireActivity(), listener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read from bundle if needed
        if (savedInstanceState != null) {
            // Return the temp image if possible
            String path = savedInstanceState.getString("state_temp_image_path");
            // The saved path is kept only if the file still exists, so setupHeader never decodes a
            // missing file.
            if (UiUtils.isNotEmpty(path)) {
                tempImageFile = new File(path);
                if (!tempImageFile.exists()) {
                    tempImageFile = null;
                }
            }
        }
    }

    @Override
    public WeakReference<Fragment> getFragmentRef() {
        return new WeakReference<Fragment>(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save temp image path if any
        if (tempImageFile != null) {
            // Saved so a photo taken before recreation can still be shown and uploaded afterwards.
            outState.putString("state_temp_image_path", tempImageFile.getPath());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.fragment_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Construct the presenter
        presenterFactory = ServiceLocator.getInstance().get(DetailsPresenterFactory.class);

        // Initialize the view
        detailsView = view.findViewById(ViewIds.rl_details_view);
        headerView = view.findViewById(ViewIds.detail_header);
        headerContent = view.findViewById(ViewIds.detail_header_content);
        headerBackground = headerView.findViewById(ViewIds.detail_header_background);
        tabsMarginView = view.findViewById(ViewIds.detail_tabs_margin_view);
        actionBarPaddingView = view.findViewById(ViewIds.detail_header_action_bar_padding);
        tabStrip = view.findViewById(ViewIds.detail_tabs);
        sectionPager = view.findViewById(ViewIds.detail_pager_sections);

        // Create the presenter
        detailsPresenter = presenterFactory.create(this);

        // Setup the sections adapter
        sectionsAdapter = new DefaultDetailSections();

        // Create the listener for measuring the view
        preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The pager is set up here, not in onViewCreated, because SectionsAdapter pads its
                // pages from headerHeight and getHeaderOffset(), and both are 0 until the header
                // has been measured. The listener removes itself, so this runs once per view;
                // returning true lets the frame draw.
                headerHeight = headerView.getHeight();

                // Setup the tabs
                setupTabs();

                // Restore the header position
                restoreHeaderPosition();

                // Remove the listener
                headerView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        };

        // Construct the sections from presenter
        TaskExecutors.background().execute(() -> {
            // Return if detached
            if (getActivity() == null || EventDatabase.getCurrent() == null) {
                return;
            }

            // Return if detached
            if (detailsPresenter == null) {
                return;
            }

            // Reload the data from cache
            detailsPresenter.loadFromCache();

            // Create the section ordering
            sectionsAdapter.setSectionOrder(detailsPresenter.getSectionOrder());
            sectionsAdapter.setSections(detailsPresenter.getSections());

            // Initialize the sections on the main thread
            mainHandler.post(() -> {
                // The fragment may have detached while the sections were loading off the main
                // thread.
                if (getActivity() == null) {
                    return;
                }
                // Setup the header
                setupHeader();

                // Set loaded flag
                sectionsLoaded.set(true);

                // Set the details background
                applyDetailsBackground();

                // Invalidate menu
                getActivity().invalidateOptionsMenu();
            });
        });

        // Initialize the fragment data
        initSectionsData();

        // Construct the data
        loadDetails();

        // Hide the header title
        setHeaderTitleAlpha(0.0f);
    }

    @Override
    protected boolean showsActionBar() {
        return false;
    }

    /**
     * Set the details view background.
     */
    private void applyDetailsBackground() {
        // Force update on the post so we don't get it too early
        mainHandler.post(() -> {
            // Set details background
            Preferences.DrawableLookup backgroundLookup =
                Preferences.DrawableLookup.from(Controller.getAppContext());
            backgroundLookup.withKey(ColorResources.details_bg);
            ViewCompatHelper.setBackground(detailsView, backgroundLookup.get());
        });
    }
    
    @Override
    public void showBottomBar(boolean show) {
    	getBottomBarView().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Create menu items
        if (toolbarHelper != null) {
            toolbarHelper.createOptionsMenu(menu, inflater);
        }

        if (detailsPresenter != null) {
            detailsPresenter.populateMenu(menu);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Take the camera photo that needs permission on edit
        if (requestCode == 8) {
            // Handle permission result
            if (cameraPermission.isGranted(grantResults)) {
                takePhoto();
            } else {
                cameraPermission.showDenied(grantResults, getActivity());
            }
        } else if (requestCode == 7) {
            if (storagePermission.isGranted(grantResults)) {
                ImageUtils.pickFromGallery(this, 1223);
            } else {
                storagePermission.showDenied(grantResults, getActivity());
            }
        } else if (requestCode == 6) {
            if (!storagePermission.isGranted(grantResults)) {
                storagePermission.showDenied(grantResults, getActivity());
            }
        }
    }

    /**
     * Takes a photo with camera.
     */
    private void takePhoto() {
        // Start the intent to do it
        ImageUtils.CameraIntent info =
            ImageUtils.createCameraIntent(requireContext(), getString(StringIds.cache_profile));

        // Start the camera if intent and file are set, otherwise show the error
        if (info.intent == null || info.file == null) {
            // Show the error message
            Messages.getInstance().message(info.error).show();
            return;
        }

        // Set the temp file
        tempImageFile = info.file;

        // Start activity
        startActivityForResult(info.intent, 13242);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera and gallery chooser in edit mode
        if (requestCode == 63) {
            // Gallery result
            if (resultCode == 24525) {
                if (storagePermission.hasPermission()) {
                    ImageUtils.pickFromGallery(this, 1223);
                } else {
                    storagePermission.request(StringIds.error_message_gallery_storage, this, 7);
                }
            }

            // Camera result
            else if (resultCode == 644) {
                if (cameraPermission.hasPermission()) {
                    takePhoto();
                } else {
                    // Camera and storage permission are requested together. Only the camera result
                    // (8) goes on to take the photo.
                    cameraPermission.request(StringIds.error_message_camera_take_photo, this, 8);
                    storagePermission.request(StringIds.error_message_camera_storage, this, 6);
                }
            }

            // External picture chooser
            else if (resultCode == 9453) {
                // Load the picker
                if (data != null) {
                    // Load the type
                    String typeString = data.getType();
                    if (typeString != null) {
                        // Import picture from given source
                        try {
                            // Get the type
                            PictureSource type = PictureSource.valueOf(typeString.toUpperCase(Locale.US));
                            final DialogFragment dialog = LoadingDialogs.show();

                            // Update the profile picture
                            AccountManager.getInstance().importPicture(getActivity(), type, result -> {
                                // A null result counts as failure. The dialog is hidden in either
                                // case.
                                if (result != null && result) {
                                    Messages.getInstance().messageRes(StringIds.change_photo_import_success)
                                            .show();
                                }

                                // Hide dialog
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            });
                        } catch (IllegalArgumentException ex) {
                            Logger.error("DetailsView_Fragment", "onActivityResult: " + ex.getMessage());
                        }
                    }
                }
            }

            // Handle removal of picture
            else if (resultCode == 734) {
                // Removal needs a connection. The local picture is cleared before the server
                // answers.
                if (NetworkUtils.isConnected()) {
                    // Remove the current bitmap for user
                    ProfileHeaderSection headerSection = detailsPresenter.getHeaderSection();
                    if (headerSection != null) {
                        headerSection.removePicture();
                    }

                    // Update the account after removal was posted
                    AccountManager.getInstance().removePicture(success -> {
                        // The stored picture URLs are emptied only when removal succeeded, so a
                        // failure leaves the saved URLs unchanged.
                        boolean removed = success != null && success;

                        // If result is true, clear the stored picture URLs
                        if (removed) {
                            PreferenceEditor preference = UserSettings.edit();
                            preference.put("external_user_picture_url", "");
                            preference.put("external_user_picture_big_url", "");
                        }

                        // Show success on main thread
                        UiUtils.runOnUiThread(() -> {
                            if (removed) {
                                Messages.getInstance().messageRes(StringIds.change_photo_remove_success).show();
                            }
                        });
                    });
                } else {
                    Messages.getInstance().messageRes(StringIds.error_no_internet).show();
                }
            }
        }

        // Forward on handler
        TaskExecutors.background().execute(() -> {
            // pendingBitmap and tempImagePath are written on this worker thread and then read by
            // uploadPhoto on the same thread.
            if (requestCode == 1223 && data != null) {
                // Get the data
                Uri uri = data.getData();

                // Return the real path of the image
                tempImagePath = ImageUtils.getPath(uri);
                // A picked image with no file path is decoded from its URI. It is saved to a file
                // only when storage permission is granted; otherwise tempImagePath stays null.
                if (tempImagePath != null) {
                    pendingBitmap = ImageUtils.decodeFile(new File(tempImagePath));
                } else {
                    // Load modified bitmap
                    pendingBitmap = ImageUtils.decodeUri(uri);

                    // Check for write permission and save if possible
                    if (ContextCompat.checkSelfPermission(requireActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        storagePermission.showDenied(new int[] { PackageManager.PERMISSION_DENIED }, getActivity());
                    } else {
                        tempImagePath = ImageUtils.saveToFile(pendingBitmap);
                    }
                }

                // Update the image
                uploadPhoto();
            }

            // Camera result
            else if (requestCode == 13242 && resultCode == Activity.RESULT_OK) {
                if (tempImageFile != null) {
                    try {
                        // Load modified bitmap
                        pendingBitmap = ImageUtils.decodeFile(tempImageFile);

                        // Rotate if needed
                        if (pendingBitmap != null && pendingBitmap.getHeight() > pendingBitmap.getWidth()) {
                            pendingBitmap = ImageUtils.rotate(pendingBitmap);
                        }

                        // Upload it
                        tempImagePath = tempImageFile.getPath();
                        // tempImagePath points at the camera file, which is deleted after a
                        // successful upload.
                        uploadPhoto();
                    } catch (IllegalArgumentException ex) {
                        Logger.error("DetailsView_Fragment", ex.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Uploads the photo to backend.
     */
    private void uploadPhoto() {
        if (pendingBitmap != null) {
            // Update the picture first
            updateHeaderBitmap(pendingBitmap);
            applyBlurredBackground(tempImagePath, pendingBitmap);

            // Post to backend
            AccountManager.getInstance().uploadPicture(tempImagePath, success -> {
                // Return if not attached
                if (getActivity() == null) {
                    return;
                }

                // Handle result
                if (success != null && success) {
                    // Delete temp image file if need be
                    if (tempImageFile != null) {
                        tempImageFile.delete();
                        tempImageFile = null;
                    }
                } else {
                    // Show on main thread
                    UiUtils.runOnUiThread(() -> new AlertDialog.Builder(getActivity())
                            .setMessage(StringIds.attendee_saving_failed)
                            .setNeutralButton(StringIds.close, (dialog, which) -> dialog.dismiss())
                            .create().show());
                }
            });
        }
    }

    /**
     * Updates the header bitmap.
     * 
     * @param bitmap
     *            The new bitmap
     */
    private void updateHeaderBitmap(final Bitmap bitmap) {
        // Run on main thread
        final Runnable task = () -> {
            // Request a section refresh if detached
            if (detailsPresenter == null) {
                // Once the presenter is gone, a section refresh is requested on the bus instead of
                // updating a header that no longer exists.
                AppBus.post(new RefreshSectionsEvent());
                return;
            }

            // Update the bitmap
            ProfileHeaderSection headerSection = detailsPresenter.getHeaderSection();
            if (headerSection != null) {
                headerSection.setPicture(bitmap);
            }
        };

        // Post to handler
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(task);
        } else {
            task.run();
        }
    }

    /**
     * Downloads and sets the blurred picture as header picture.
     * 
     * @param data
     *            The header section
     */
    private void applyBlurPicture(DetailSection data) {
        // Return if not enabled or there is no header section
        if (!FeatureFlags.isBlurredHeaderEnabled() || data == null) {
            return;
        }

        // Set the blurred background picture
        String pictureUrl = getPictureUrl("1".equals(
                data.getSettings().optString("blur_picture_big", "0")));

        // Only execute if there is an url to the picture
        if (UiUtils.isNotEmpty(pictureUrl)) {
            // Create the ref
            final WeakReference<View> headerViewRef = new WeakReference<View>(headerView);

            // Load the picture
            ImageUtils.BitmapRequest
                    task = ImageUtils.BitmapRequest.create(pictureUrl, (key, bitmap, found) -> {
                        // Return if not able to load
                        final View headerView = headerViewRef.get();
                        if (bitmap == null || headerView == null) {
                            return;
                        }

                        if (getActivity() == null) {
                            return;
                        }

                        // Construct the blur task
                        Runnable blurTask = createBlurTask(pictureUrl, bitmap, Controller.getAppContext());

                        // Execute
                        if (found) {
                            blurTask.run();
                        } else {
                            TaskExecutors.imaging().execute(blurTask);
                        }
                    });

            // Add the loading
            task.resize(headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            task.load();
        }
    }

    /**
     * Downloads and sets the blurred picture as the background picture.
     * 
     * @param pictureUrl
     *            The url to blur
     * @param bitmap
     *            The picture bitmap
     */
    private void applyBlurredBackground(final String pictureUrl, Bitmap bitmap) {
        // Return if no presenter or bitmap or it is not show
        final ProfileHeaderSection headerSection = detailsPresenter.getHeaderSection();
        // Nothing happens without a bitmap, a header section or the blur feature flag.
        if (bitmap == null || headerSection == null || !FeatureFlags.isBlurredHeaderEnabled()) {
            return;
        }

        // Spin up on background thread
        TaskExecutors.imaging().execute(createBlurTask(pictureUrl, bitmap, Controller.getAppContext()));
    }

    /**
     * Creates the task that blurs the picture and applies it to the header.
     */
    private Runnable createBlurTask(final String pictureUrl, final Bitmap bitmap, final Context context) {
        // The views are captured weakly when the task is created. Views created later are not
        // updated by this task.
        final WeakReference<View> headerViewRef = new WeakReference<View>(headerView);
        final WeakReference<ImageView> headerBackgroundRef = new WeakReference<ImageView>(headerBackground);

        return () -> {
            // Get the blur radius
            Preferences.IntegerLookup radiusLookup = Preferences.IntegerLookup.from(context);
            radiusLookup.withKey(IntegerResources.details_blurred_bg_blur_radius);
            Integer blurRadius = radiusLookup.get();

            // Get the alpha
            Preferences.IntegerLookup alphaLookup = Preferences.IntegerLookup.from(context);
            alphaLookup.withKey(IntegerResources.details_blurred_bg_alpha);
            Integer alpha = alphaLookup.get();

            // Blur the picture
            final Bitmap blurredBitmap = ImageUtils.blur(context, bitmap, pictureUrl, blurRadius.intValue());

            // Forward color if possible
            Preferences.ColorLookup colorLookup = Preferences.ColorLookup.from(context);
            colorLookup.withKey(ColorResources.details_blurred_bg);
            Integer color = colorLookup.get();

            // If blurring yields nothing usable, the header falls back to the configured plain
            // color, when one is set.
            if (blurredBitmap == null || blurredBitmap.isRecycled()) {
                // Run on main thread
                UiUtils.runOnUiThread(() -> {
                    View headerView = headerViewRef.get();
                    if (headerView != null && color != null) {
                        headerView.setBackgroundColor(color);
                    }
                });
                return;
            }

            // Run on UI thread
            UiUtils.runOnUiThread(() -> {
                View headerView = headerViewRef.get();
                ImageView headerBackground = headerBackgroundRef.get();

                // Return if removed from view
                if (headerView == null || headerBackground == null) {
                    return;
                }

                // Set the background color
                if (color != null) {
                    headerView.setBackgroundColor(color);
                }

                // Create the bitmap drawable
                BitmapDrawable bitmapDrawable =
                    new BitmapDrawable(context.getResources(), blurredBitmap);
                // BitmapDrawable takes alpha as 0 to 255, so the configured value is expected in
                // that range.
                bitmapDrawable.setAlpha(alpha);

                // Set it
                headerBackground.setLayoutParams(
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, headerBackground.getHeight()));
                headerBackground.setImageDrawable(bitmapDrawable);
            });
        };
    }

    /**
     * Updates the title alpha in ActionBar.
     * 
     * @param alpha
     *            The alpha to set on title
     */
    private void setHeaderTitleAlpha(float alpha) {
        // Return if we are not showing a header
        if (!isHeaderEnabled()) {
            return;
        }

        // Return if not title found
        CharSequence title = getTitle();
        if (title == null) {
            return;
        }

        // Load the text style
        int style = getResources().getInteger(IntegerResources.actionbar_textStyle);
        SpannableStringBuilder str = ThemeStore.from(getContext()).applyTextStyle(title, style);

        // Create the foreground color span if this is the style
        int foregroundColor = Preferences.getColor(getContext(), ColorResources.actionbar_textColor);
        AlphaForegroundColorSpan span = new AlphaForegroundColorSpan(foregroundColor);
        span.setAlpha(alpha);

        // Set the span on the text
        str.setSpan(span, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Get the support action bar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(str);
        }
    }

    /**
     * Adapter that handles the sub-pages belonging to this fragment.
     */
    private static class SectionsAdapter extends PagerAdapter {

        /** Logical page count. */
        int pageCount = 0;

        /** Reference to the details. */
        private WeakReference<DetailsFragment> detailsRef;

        /**
         * Constructor.
         * 
         * @param details
         *            The details fragment
         */
        private SectionsAdapter(DetailsFragment details) {
            if (details.sectionsAdapter != null) {
                // The page count is copied once. Later calls to setSections on the sections
                // adapter do not change what the pager shows until a new SectionsAdapter is built.
                pageCount = details.sectionsAdapter.getCount();
            }
            this.detailsRef = new WeakReference<DetailsFragment>(details);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Load the details
            DetailsFragment details = detailsRef.get();
            if (details == null) {
                // A fresh Object never matches a page in isViewFromObject, so nothing is shown for
                // this slot once the fragment has been collected.
                return new Object();
            }

            // Page 0 is padded by the full header height so its content starts below the expanded
            // header. Other pages open with the header collapsed, so they are padded only by what
            // stays visible: with headerHeight 600 and an offset of -400, that is 200.
            int padding;
            if (position == 0) {
                padding = details.headerHeight;
            } else {
                padding = details.headerHeight + details.getHeaderOffset();
            }

            // Get the content at a given position
            View content = details.sectionsAdapter.createView(details.requireContext(), position, padding);

            // Update scroll position if needed and alpha
            if (position == 0) {
                // Update scroll position on first one
                details.onScrollChanged(new ScrollChangedEvent(content.getScrollY()));
            }

            // Add to the pager
            container.addView(content);

            // Return the UI
            return content;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            DetailsFragment details = detailsRef.get();
            if (details != null) {
                return details.sectionsAdapter.getTitle(position);
            }
            // An empty title is returned once the fragment has been collected.
            return "";
        }
    }
}
