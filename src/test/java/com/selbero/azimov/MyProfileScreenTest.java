/*
 * Robolectric tests of the /profile screen: the tile grid, the login popup, the logout bar, the
 * photo menu on the user's own attendee details, sign-in through LinkedIn when the authenticator
 * is off, the settings menu item and the screen-view analytics record. Before each test, a sign-in
 * account "anna" with password "secret", bound to attendee "a7", is registered, and this test
 * subscribes to Nav events. After each test, settings and stored recommendations are reset. signIn
 * authenticates through AccountManager and idles, and tiles and margins read the grid that the
 * screen builds under tiles_layout.
 */
package com.selbero.azimov;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pritelor.auth.authentication.Authenticator;
import com.selbero.azimov.core.EventDatabase;
import com.selbero.azimov.data.LoginPrefs;
import com.selbero.azimov.events.Navigation;
import com.selbero.azimov.model.Attendee;
import com.selbero.azimov.pojo.Nav;
import com.selbero.azimov.profile.ProfileTile;
import com.selbero.azimov.services.AccountManager;
import com.selbero.azimov.util.EventBus;
import com.squareup.otto.Subscribe;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import analytics.backend.AnalyticsBackend;
import app.core.data.model.ProductModel;
import linkedin.service.LinkedInService;
import proxy.signin.ProxySignIn;
import recommendations.data.RecommendationObjectType;
import recommendations.data.remote.RemoteRecommendation;
import recommendations.service.RecommendationsService;

@RunWith(RobolectricTestRunner.class)
public class MyProfileScreenTest {

    /**
     * Paths of the Nav events posted during a test, in the order they arrive.
     */
    public final List<String> paths = new ArrayList<>();

    @Subscribe
    public void onNav(Nav nav) {
        paths.add(nav.getPath());
    }

    @Before
    public void accounts() {
        ProxySignIn.ACCOUNTS.put("anna", new ProxySignIn.Account("secret", "a7", false));
        EventBus.register(this);
    }

    @After
    public void reset() {
        EventBus.unregister(this);
        Settings.load(null);
        RecommendationsService.INSTANCE.getRecommendations().clear();
    }

    private static void settings(String key, Object value) throws Exception {
        // Loads a settings object that holds only this one key.
        Settings.load(new JSONObject().put(key, value));
    }

    private static void signIn() {
        // blockingFirst waits for the first result of the authentication, which must be true.
        assertTrue(((Authenticator) AccountManager.getInstance()).authenticate("anna", "secret").blockingFirst());
        ShadowLooper.idleMainLooper();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static List<List<String>> tiles(MainActivity activity) {
        // The first child of tiles_layout holds one view group per grid row, and each row holds
        // its tile views.
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(ViewIds.tiles_layout)).getChildAt(0);
        List<List<String>> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            List<String> row = new ArrayList<>();
            ViewGroup tiles = (ViewGroup) rows.getChildAt(i);
            for (int j = 0; j < tiles.getChildCount(); j++) row.add(text(tiles.getChildAt(j)));
            texts.add(row);
        }
        return texts;
    }

    private static ViewGroup.MarginLayoutParams margins(MainActivity activity, int row, int column) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(ViewIds.tiles_layout)).getChildAt(0);
        return (ViewGroup.MarginLayoutParams) ((ViewGroup) rows.getChildAt(row)).getChildAt(column).getLayoutParams();
    }

    private static ViewGroup loginForm(MainActivity activity) {
        ShadowLooper.idleMainLooper();
        Fragment login = activity.getSupportFragmentManager().findFragmentByTag("login");
        // Null means no fragment tagged "login" exists, that is, the login popup is not showing.
        return login == null ? null : (ViewGroup) login.getView();
    }

    @Test
    public void tilesFillTheConfiguredColumnsAndRefreshOnLoginAndLogout() throws Exception {
        // Three columns: A, B and C fill row 0, the wide tile takes row 1 alone and D starts row
        // 2.
        settings("my_profile_tile_column_span", 3);
        // Marking the popup as already shown keeps the login form from opening over the grid.
        LoginPrefs.getInstance().putBoolean("PREF_LOGIN_POPUP_SHOWED", true);
        List<ProfileTile> store = ProductModel.getInstance().getProfileTileStore();
        for (String title : asList("A", "B", "C", "Wide", "D")) store.add(new ProfileTile(title, title.equals("Wide")));
        MainActivity activity = AppStart.start("/profile");
        assertEquals(asList(asList("A", "B", "C"), asList("Wide"), asList("D")), tiles(activity));
        // The first column lines up across rows, and a wide tile ends at the same right margin as
        // the last column of a full row.
        assertEquals(margins(activity, 0, 0).leftMargin, margins(activity, 2, 0).leftMargin);
        assertEquals(margins(activity, 0, 2).rightMargin, margins(activity, 1, 0).rightMargin);

        store.add(new ProfileTile("E", false));
        signIn();
        // Signing in rebuilds the grid, which picks up the tile E added earlier as the second tile
        // of row 2.
        assertEquals(asList("D", "E"), tiles(activity).get(2));
        store.clear();
        AccountManager.getInstance().logout();
        ShadowLooper.idleMainLooper();
        // After the store is emptied and the user logs out, the grid has no rows at all.
        assertEquals(asList(), tiles(activity));
    }

    @Test
    public void signInBeforeTheViewIsMadeStillShowsTilesAndBar() throws Exception {
        settings("CONFIG_logout_banner_enabled", true);
        LoginPrefs.getInstance().putBoolean("PREF_LOGIN_POPUP_SHOWED", true);
        ProductModel.getInstance().getProfileTileStore().add(new ProfileTile("A", false));
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.EXTRA_PATH, "/profile")).create();
        signIn();
        MainActivity activity = launcher.start().resume().visible().get();
        ShadowLooper.idleMainLooper();
        assertEquals(asList(asList("A")), tiles(activity));
        // The first child of the bottom bar is the "Log out" item.
        assertEquals("Log out", text(((ViewGroup) activity.findViewById(ViewIds.bbv_bottom_bar)).getChildAt(0)));
        ProductModel.getInstance().getProfileTileStore().clear();
        launcher.pause().stop().destroy();
    }

    @Test
    public void signedInBarShowsLogoutThatLogsOut() throws Exception {
        settings("CONFIG_logout_banner_enabled", true);
        signIn();
        ViewGroup bar = AppStart.start("/profile").findViewById(ViewIds.bbv_bottom_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Log out", text(bar.getChildAt(0)));

        bar.getChildAt(0).performClick();
        assertFalse(AccountManager.getInstance().isLoggedIn());
        // Clicking it logs out and empties the bar.
        assertEquals(0, bar.getChildCount());
    }

    private static MainActivity logInThroughThePopup() {
        MainActivity activity = AppStart.start("/profile");
        // The login form's children are, in order, the user field, the password field and the
        // sign-in button.
        ViewGroup form = loginForm(activity);
        ((EditText) form.getChildAt(0)).setText("anna");
        ((EditText) form.getChildAt(1)).setText("secret");
        form.getChildAt(2).performClick();
        return activity;
    }

    @Test
    public void loginPopupShowsOnceAndItsSignInShowsTheBar() throws Exception {
        settings("CONFIG_logout_banner_enabled", true);
        MainActivity activity = logInThroughThePopup();
        // Showing the popup sets the flag, so it does not open again even after a logout and a new
        // start.
        assertTrue(LoginPrefs.getInstance().getBoolean("PREF_LOGIN_POPUP_SHOWED", false));
        assertNull(loginForm(activity));
        assertEquals(1, ((ViewGroup) activity.findViewById(ViewIds.bbv_bottom_bar)).getChildCount());

        activity.finish();
        AccountManager.getInstance().logout();
        assertNull(loginForm(AppStart.start("/profile")));
    }

    @Test
    public void signedInAttendeesOwnDetailsAloneHaveThePhotoMenu() {
        // Attendee 7 has external id a7, the one bound to anna; attendee 8 belongs to someone
        // else.
        EventDatabase.getCurrent().getWritableDatabase().execSQL("INSERT INTO attendees (_id, external_id, name) VALUES (7, 'a7', 'Anna'), (8, 'a8', 'Ben')");
        MainActivity activity = logInThroughThePopup();
        List<Integer> items = new ArrayList<>();
        for (long id : new long[] {7, 8}) {
            EventBus.post(new Navigation(new Attendee(id, "a" + id, "A")));
            ShadowLooper.idleMainLooper();
            RoboMenu menu = new RoboMenu(activity);
            activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
            items.add(menu.size());
        }
        // The menu built for the user's own details has two items, while the other attendee's has
        // one.
        assertEquals(asList(2, 1), items);
    }

    @Test
    public void withoutTheAuthenticatorTheLoginPopupSignsInToLinkedInUntilLogout() throws Exception {
        // With the authenticator off, the profile screen signs in through the LinkedIn service, so
        // no login form shows and the bar offers logout.
        Settings.load(new JSONObject().put("CONFIG_authenticator_enabled", false).put("CONFIG_logout_banner_enabled", true));
        LinkedInService.INSTANCE.setAnswer(new LinkedInService.Answer("t", 3_600_000, false, null));
        LinkedInService.INSTANCE.setProfile(java.util.Map.of("first_name", "Anna"));
        MainActivity activity = AppStart.start("/profile");
        assertNull(loginForm(activity));
        ViewGroup bar = activity.findViewById(ViewIds.bbv_bottom_bar);
        assertEquals("Log out", text(bar.getChildAt(0)));
        // Recommendations stored under "eventbase" show on the recommendations screen while signed
        // in: one entry here.
        RecommendationsService.INSTANCE.getRecommendations().put("eventbase", asList(new RemoteRecommendation("s1", RecommendationObjectType.SESSION, "s", null, null)));
        ListView matches = AppStart.start("/recommendations").findViewById(R.id.recommendations_list);
        assertEquals(1, matches.getAdapter().getCount());

        bar.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(AccountManager.getInstance().isLoggedIn());
        // Logging out from the bar also leaves no LinkedIn session behind.
        assertNull(new com.pritelor.integration.linkedin.AccountManager(activity).getSession());
    }

    @Test
    public void settingsItemNavigatesAndGoesWhenSettingsAreOff() throws Exception {
        MainActivity activity = AppStart.start("/profile");
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        assertNotNull(menu.findItem(ViewIds.menu_item_settings));
        // Clicking the item posts a Nav to /settings, which onNav records.
        shadowOf(activity).clickMenuItem(ViewIds.menu_item_settings);
        assertEquals(asList("/settings"), paths);

        settings("CONFIG_settings_enabled", false);
        // The same menu is built again after settings are switched off, and this time the item is
        // left out.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        assertNull(menu.findItem(ViewIds.menu_item_settings));
    }

    @Test
    public void startLogsTheProfileScreenView() {
        AnalyticsBackend.SENT.clear();
        AppStart.start("/profile");
        // The first analytics record sent must be the profile screen view; the record itself is
        // the failure message.
        assertTrue(AnalyticsBackend.SENT.get(0), AnalyticsBackend.SENT.get(0).startsWith("screen 'user profile' path=/profile"));
    }
}
