package com.selbero.azimov.analytics.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbero.azimov.Controller;
import com.selbero.azimov.LayoutIds;
import com.selbero.azimov.MenuIds;
import com.selbero.azimov.StringIds;
import com.selbero.azimov.ViewIds;
import com.selbero.azimov.actions.AccountActions;
import com.selbero.azimov.adapters.TilesAdapter;
import com.selbero.azimov.badges.BadgeUpdateEvent;
import com.selbero.azimov.data.ActionMessage;
import com.selbero.azimov.data.LoginPrefs;
import com.selbero.azimov.data.Preferences;
import com.selbero.azimov.events.Navigation;
import com.selbero.azimov.fragments.analytics.ScreenTracker;
import com.selbero.azimov.analytics.screens.UserProfileScreenView;
import com.selbero.azimov.profile.ProfileTile;
import com.selbero.azimov.services.AccountManager;
import com.selbero.azimov.services.DirectMessageManager;
import com.selbero.azimov.util.DisplayUtils;
import com.selbero.azimov.util.EventBus;
import com.selbero.azimov.util.ViewHelper;
import com.selbero.azimov.view.BottomBarView;
import com.selbero.azimov.widget.GridSpacingDecoration;

import app.core.config.AppConfig;

import app.core.data.model.ProductModel;
import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;
import java.util.List;

public class MyProfileFragment extends BaseSectionFragment {

    private boolean loginPopupPending = true;
    private boolean loggedIn = false;

    private BottomBarView bottomBar;
    private TilesAdapter tilesAdapter;
    private RecyclerView tilesLayout;

    /**
     * Refresh the bottom bar
     */
    private void refreshBottomBar() {
        // bottomBar is null when the layout has no bbv_bottom_bar view.
        if (bottomBar != null) {
            // clear
            bottomBar.clear();
        }
        // The bar is made visible only while logged in; when logged out it is left cleared with
        // its current visibility.
        if (AccountManager.getInstance().isLoggedIn()) {
            if (AppConfig.isLogoutBannerEnabled() && bottomBar != null) {
                String logout = getString(StringIds.logout);
                // Tapping the message runs AccountActions.logout(false).
                new ActionMessage.Builder(logout, null)
                        .setAction(() -> AccountActions.logout(false))
                        .attachTo(bottomBar)
                        .show();
            }
            if (bottomBar != null) {
                // show layout
                bottomBar.setVisibility(View.VISIBLE);
            }
        }
        LoginPrefs loginPrefs = LoginPrefs.getInstance();
        // show login popup
        if (!loggedIn && !loginPrefs.getBoolean("PREF_LOGIN_POPUP_SHOWED", false) && loginPopupPending) {
            // The flag is stored before the popup opens because every popup callback calls
            // refreshBottomBar again; without it, that refresh would show the popup a second time.
            loginPrefs.putBoolean("PREF_LOGIN_POPUP_SHOWED", true);
            showLoginPopup();
        }
    }

    /**
     * Refresh tiles
     */
    private void refreshTiles() {
        // Posted to the RecyclerView so the adapter update runs on its thread after any pending
        // layout. Before onViewCreated there is no RecyclerView yet; onResume refreshes the tiles later.
        if (tilesLayout == null) {
            return;
        }
        tilesLayout.post(() -> {
            List<ProfileTile> tiles = ProductModel.getInstance().getProfileTileStore()
                    .getAll();
            tilesAdapter.setItems(tiles);
        });
    }


    /**
     * Shows the login prompt and refreshes the screen once it finishes
     */
    private void showLoginPopup(){
        AccountManager.getInstance().showLogin(
                getActivity(), // activity
                new AccountManager.Callback() {

                    // Every login outcome ends in the same refresh of the bar and tiles.
                    private void refreshAll() {
                        refreshBottomBar();
                        refreshTiles();
                    }

                        /**
                         * Called when the login is complete
                         */
                        @Override
                        public void onLoginResult(boolean result) {
                            // determine if the new profile is logged in or not
                            if (AccountManager.getInstance().isLoggedIn()) {
                                refreshBottomBar();
                                refreshTiles();
                            } else {
                                refreshAll();
                            }
                        }

                        @Override
                        public void onLoginFailed() {
                            refreshAll();
                        }

                        @Override
                        public void onLoginCancelled() {
                            refreshAll();
                        }

                    }
                );
    }

    /**
     * tilesAdapter is null until onViewCreated, and events can arrive before that because
     * registration happens in onCreate().
     */
    private void notifyTilesChanged() {
        if (tilesAdapter != null) {
            tilesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        postProfileEvent();
    }

    @Override
    public void onResume() {
        super.onResume();

        // refresh the bottom bar if the logged in state changed
        boolean loggedInNow = AccountManager.getInstance().isLoggedIn();
        // The bottom bar is rebuilt only when the login state changed since the last check, so
        // each resume does not re-add the logout message; tiles are always refreshed.
        if (loggedInNow != loggedIn) {
            loggedIn = loggedInNow;
            refreshBottomBar();
        }

        refreshTiles();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From here the annotated handlers below receive bus events.
        registerForEvents();
    }

    /**
     * Logs the profile screen view
     */
    protected void postProfileEvent() {
        // Nothing is logged until both the section and getHost() are available.
        if (getSection() != null && getHost() != null) {
            UserProfileScreenView screenView = new UserProfileScreenView(getSection(), new WeakReference<>(getActivity()));
            ScreenTracker.logScreen(screenView);
        }
    }

    /**
     * Is called when an attendee badge is activated
     */
    @Subscribe
    public void onAttendeeBadgeActivated(AccountManager.BadgeActivatedEvent evt) {
        refreshTiles();
    }

    /**
     * Is called when an attendee login
     */
    @Subscribe
    public void onAttendeeLogin(AccountManager.AttendeeLoginEvent evt) {
        // Caches the new state so the next onResume sees no change and does not rebuild the bar again.
        loggedIn = AccountManager.getInstance().isLoggedIn();
        refreshBottomBar();
        refreshTiles();
    }

    /**
     * Is called when an attendee logout
     */
    @Subscribe
    public void onAttendeeLogout(AccountManager.AttendeeLogoutEvent evt) {
        // After an explicit logout the pending popup is dropped, so the refresh below cannot
        // reopen the login prompt.
        loginPopupPending = false;
        loggedIn = AccountManager.getInstance().isLoggedIn();
        refreshBottomBar();
        refreshTiles();
    }

    /**
     * Is called when the attendee profile update event is posted
     */
    @Subscribe
    public void onAttendeeProfileUpdated(AccountManager.AttendeeProfileUpdatedEvent evt) {
        refreshBottomBar();
        refreshTiles();
    }

    /**
     * Is called when the badges have changed
     */
    @Subscribe
    public void onBadgeUpdate(BadgeUpdateEvent evt) {
        notifyTilesChanged();
    }

    /**
     * Is called if a new message notification happens
     */
    @Subscribe
    public void onNewDirectMessageReceived(DirectMessageManager.NewDirectMessageEvent evt) {
        // Only messages that leave something unread redraw the tiles; the tile list itself is not
        // reloaded.
        if (evt.hasUnread) {
            notifyTilesChanged();
        }
    }

    /**
     * Is called when the attendee db is ready
     */
    @Subscribe
    public void onAttendeeDbReady(AccountManager.AttendeeDbReadyEvent evt) {
        refreshTiles();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.myprofile, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Sets the baseline that onResume compares against.
        loggedIn = AccountManager.getInstance().isLoggedIn();
        refreshBottomBar();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bottomBar = ViewHelper.findView(view, ViewIds.bbv_bottom_bar);

        if (bottomBar != null) {
            // trigger setup
            bottomBar.setup();
            bottomBar.clear();
        }

        // The same column count feeds the adapter, the grid manager and the spacing decoration, so
        // all three agree; the defaults are 2 columns and 4 dp spacing.
        int numColumns = Preferences.getInt("my_profile_tile_column_span", 2);
        int tileSpacing = Preferences.getInt("my_profile_tile_padding", 4);

        tilesAdapter = new TilesAdapter(getActivity(), numColumns);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(Controller.getAppContext(), numColumns);
        gridLayoutManager.setSpanSizeLookup(tilesAdapter.getSpanSizeLookup());

        tilesLayout = view.findViewById(ViewIds.tiles_layout);

        tilesLayout.setLayoutManager(gridLayoutManager);
        // The spacing preference is in dp and is converted to pixels before use.
        tilesLayout.addItemDecoration(new GridSpacingDecoration(numColumns, DisplayUtils.dpToPx(tileSpacing), true));
        tilesLayout.setAdapter(tilesAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // null means no item matched here, so the base class handles the click.
        Boolean returnValue = null;

        if (item.getItemId() == ViewIds.menu_item_settings) {

            EventBus.post(Navigation.forPath("/settings"));

            returnValue = true;
        }

        if (returnValue != null) {
            return returnValue;
        }
        
        return super.onOptionsItemSelected(item);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Cleared first so re-creating the menu does not stack duplicate items.
        menu.clear();

        inflater.inflate(MenuIds.menu_my_profile, menu);

        if (!AppConfig.isSettingsEnabled()) {
            // remove settings
            menu.removeItem(ViewIds.menu_item_settings);
        }

    }

}
