/*
 * Robolectric tests that drive the search screen and a category session list. Each test seeds the
 * event database with raw SQL, starts the app at a path through AppStart, and posts events on
 * EventBus. They then compare the screen's visible texts and the lines recorded in
 * AnalyticsBackend.SENT. While registered on EventBus, the test instance also receives
 * OpenSessionEvent and records which sessions were opened.
 */
package com.selbero.azimov;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.pritelor.auth.authentication.Authenticator;
import com.selbero.azimov.analytics.events.BaseClickFragment;
import com.selbero.azimov.analytics.events.BaseListFragment.SearchTextEvent;
import com.selbero.azimov.core.EventDatabase;
import com.selbero.azimov.events.Navigation;
import com.selbero.azimov.analytics.events.DetailsFragment;
import com.selbero.azimov.model.OpenSessionEvent;
import com.selbero.azimov.services.AccountManager;
import com.selbero.azimov.util.EventBus;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import analytics.backend.AnalyticsBackend;
import proxy.signin.ProxySignIn;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchScreensTest {

    /**
     * Session ids in the order they were opened. It only fills between EventBus.register(this) and
     * unregister, so a test that never registers leaves it empty.
     */
    final List<Long> opened = new ArrayList<>();

    /**
     * Otto calls this public method for each posted OpenSessionEvent, but only while this instance
     * is registered.
     */
    @com.squareup.otto.Subscribe
    public void onOpen(OpenSessionEvent event) {
        opened.add(event.getSessionId());
    }

    /**
     * Runs each statement in turn on the current database's writable connection. A multi-row
     * VALUES list inserts several rows in one statement.
     */
    private static void sql(String... statements) {
        for (String statement : statements) {
            EventDatabase.getCurrent().getWritableDatabase().execSQL(statement);
        }
    }

    /**
     * Clicks the child at the given index among the list's current child views. Section headers
     * and added header views are children too, so the index counts them.
     */
    private static ListView tap(MainActivity activity, int child) {
        ListView list = activity.findViewById(android.R.id.list);
        list.getChildAt(child).performClick();
        return list;
    }

    /**
     * Of the seeded rows, sessions 1 and 2, entities 1 and 2, venue 1 and attendee 1 match
     * "robot". Robot Secret also matches by name but lacks the 'expo' default tag and is not
     * shown. Coffee and Lobby do not match at all.
     */
    @Test
    public void searchFillsSectionsInOrderWithCountsAndLogsThem() throws Exception {
        Settings.load(new JSONObject("{CONFIG_search_by_session_type: true, CONFIG_search_by_entity_type: true,"
                + " CONFIG_search_default_entity_tags: ['expo'], SEMANTICS_search_venue_header_M: 'Venues',"
                + " SEMANTICS_attendee_search_header: 'Attendees'}"));
        // Written before AppStart.start, so the value is already stored when the screen first
        // loads.
        Controller.getAppContext().getSharedPreferences("attendee", 0).edit().putString("token", "t").commit();
        sql("INSERT INTO sessions (_id, name, type, start_time, location) VALUES (1, 'Robot Keynote', 'keynote', '9:00', 'Hall A'),"
                        + " (2, 'Robots Lab', 'workshop', NULL, NULL), (3, 'Coffee', 'workshop', NULL, NULL)",
                "INSERT INTO entities (_id, name, type, tags) VALUES (1, 'Robot Arm', 'exhibitor', 'hall,expo'),"
                        + " (2, 'Robot Co', 'sponsor', 'expo'), (3, 'Robot Secret', 'sponsor', 'staff')",
                "INSERT INTO venues (_id, name) VALUES (1, 'Robot Hall'), (2, 'Lobby')",
                "INSERT INTO attendees (_id, name, company) VALUES (1, 'Robota', 'Acme')");
        // SENT is cleared only after start and registration, so lines logged during startup do not
        // enter the exact comparison below.
        MainActivity activity = AppStart.start("/search");
        EventBus.register(this);
        AnalyticsBackend.SENT.clear();

        EventBus.post(new SearchTextEvent("robot"));
        // Runs the main-thread work queued by the post before the texts are read.
        ShadowLooper.idleMainLooper();
        // Sessions and entities get one header per type, and venues and attendees use the
        // configured header texts. Each header carries its count: "keynote (1)" means one matching
        // keynote session.
        assertEquals(asList("Azimov", "keynote (1)", "Robot Keynote", "9:00 · Hall A", "workshop (1)", "Robots Lab",
                "exhibitor (1)", "Robot Arm", "sponsor (1)", "Robot Co", "Venues (1)", "Robot Hall",
                "Attendees (1)", "Robota", "Acme"), AppStart.visibleTexts(activity));
        List<String> sent = new ArrayList<>();
        // The logging order (session, session, venue, entity, entity, attendee) differs from the
        // display order, where entities come before venues. Each line has resultCount=1.
        for (String type : asList("session", "session", "venue", "entity", "entity", "attendee")) {
            sent.add("event search_result.v1 source=SEARCH properties={searchText=robot, type=" + type + ", resultCount=1}");
        }
        assertEquals(sent, AnalyticsBackend.SENT);

        EventBus.post(new SearchTextEvent("r"));
        ShadowLooper.idleMainLooper();
        // A one-letter query leaves only the title visible. The count staying at 6 shows it logged
        // no result events.
        assertEquals(asList("Azimov"), AppStart.visibleTexts(activity));
        assertEquals(6, AnalyticsBackend.SENT.size());

        EventBus.post(new SearchTextEvent("robot"));
        ShadowLooper.idleMainLooper();
        // Child 0 is the "keynote (1)" header, so child 1 is the Robot Keynote row with session id
        // 1.
        tap(activity, 1);
        assertEquals(asList(1L), opened);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("/session/1") instanceof DetailsFragment);
        EventBus.unregister(this);
        Settings.load(null);
    }

    @Test
    public void privilegedAccountAloneFindsEntitiesBeyondTheDefaultTags() throws Exception {
        // Only 'expo' is a default tag, so Robot Secret (tagged 'staff') is outside the default
        // results.
        Settings.load(new JSONObject("{CONFIG_search_default_entity_tags: ['expo']}"));
        sql("INSERT INTO entities (_id, name, type, tags) VALUES (1, 'Robot Co', 'sponsor', 'expo'), (2, 'Robot Secret', 'sponsor', 'staff')");
        MainActivity activity = AppStart.start("/search");
        List<Boolean> found = new ArrayList<>();
        for (boolean privileged : new boolean[] {false, true}) {
            // The same user name is reused, and put replaces the first account before the second
            // sign-in. The search is then posted again for the new account.
            ProxySignIn.ACCOUNTS.put("anna", new ProxySignIn.Account("secret", null, privileged));
            ((Authenticator) AccountManager.getInstance()).authenticate("anna", "secret").blockingFirst();
            EventBus.post(new SearchTextEvent("robot"));
            ShadowLooper.idleMainLooper();
            found.add(AppStart.visibleTexts(activity).contains("Robot Secret"));
        }
        assertEquals(asList(false, true), found);
        Settings.load(null);
    }

    @Test
    public void sessionListOfCategoryOpensTappedSessionAndKeepsItsPosition() throws Exception {
        // Category 5 holds sessions 0, 2 and 3, so Alpha (id 1) must not be listed.
        sql("INSERT INTO sessions (_id, name) VALUES (0, 'Aardvark'), (1, 'Alpha'), (2, 'Beta'), (3, 'Gamma')",
                "INSERT INTO category_items (category_id, item_id) VALUES (5, 0), (5, 2), (5, 3)");
        MainActivity activity = AppStart.start("/");
        EventBus.register(this);
        // The param "5" selects the category whose sessions the list shows.
        Navigation nav = Navigation.forPath("/sessions");
        nav.setParam("5");
        EventBus.post(nav);
        ShadowLooper.idleMainLooper();
        // The header view is added after the list has loaded. It shifts every row down one child
        // position for the taps below.
        TextView header = new TextView(activity);
        header.setText("Track");
        ((ListView) activity.findViewById(android.R.id.list)).addHeaderView(header);
        ShadowLooper.idleMainLooper();
        assertEquals(asList("Azimov", "Track", "Aardvark", "Beta", "Gamma"), AppStart.visibleTexts(activity));
        // SENT is not cleared in this test, so only the presence of the line is checked.
        assertTrue(AnalyticsBackend.SENT.contains("screen 'session list' path=/sessions title=null traits={}"));

        // setAccessible lets the reflective read go through whatever access the field declares.
        Field position = BaseClickFragment.class.getDeclaredField("selectedPosition");
        position.setAccessible(true);
        Object screen = activity.getSupportFragmentManager().findFragmentByTag("/sessions");
        // Child 1 is Aardvark, session id 0. The assertions show this tap opens nothing and leaves
        // selectedPosition at -1.
        tap(activity, 1);
        assertEquals(asList(), opened);
        assertEquals(-1, position.get(screen));
        // Child 3 is Gamma, id 3. It is recorded as position 2: list position 3 minus the one
        // header row.
        tap(activity, 3);
        assertEquals(asList(3L), opened);
        assertEquals(2, position.get(screen));
        EventBus.unregister(this);
    }
}
