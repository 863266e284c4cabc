/*
 * Robolectric tests of the notes list (/notes/all) and the tabbed notes screen (/notes). A Host
 * subscriber records, in order, the events these screens post. Before each test, attendee 9 ("a9")
 * is added and "anna" signs in bound to it, so the account is ready. The server's notes are
 * cleared and the host is registered before the screen starts. note adds an object row and a note
 * on it, with the text "On " plus the object's name.
 */
package com.selbero.azimov;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pritelor.auth.authentication.Authenticator;
import com.selbero.azimov.core.EventDatabase;
import com.selbero.azimov.data.notes.NoteUtils;
import com.selbero.azimov.events.Navigation;
import com.selbero.azimov.events.StatusChangeEvent;
import com.selbero.azimov.model.OpenSessionEvent;
import com.selbero.azimov.services.AccountManager;
import com.selbero.azimov.util.EventBus;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.core.data.model.ProductModel;
import proxy.signin.ProxySignIn;
import sync.server.SyncServer;

@RunWith(RobolectricTestRunner.class)
public class NotesScreensTest {

    /** Hears what the screens post to the host. */
    public static class Host {
        /**
         * Entries are session ids (as Long) for opened sessions and the words "sync", "notes" and
         * "ready" for the other three event types.
         */
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onOpen(OpenSessionEvent event) {
            events.add(event.getSessionId());
        }

        @Subscribe
        public void onStatus(StatusChangeEvent event) {
            events.add("sync");
        }

        @Subscribe
        public void onNotes(NoteUtils.NoteChangedEvent event) {
            events.add("notes");
        }

        @Subscribe
        public void onReady(AccountManager.AttendeeDbReadyEvent event) {
            events.add("ready");
        }
    }

    private final Host host = new Host();

    private static void signIn(String user, String attendee) {
        // Each call registers the user with password "secret", bound to the given attendee
        // external id, and then authenticates.
        ProxySignIn.ACCOUNTS.put(user, new ProxySignIn.Account("secret", attendee, false));
        ((Authenticator) AccountManager.getInstance()).authenticate(user, "secret").blockingFirst();
    }

    /** Signs in an attendee who is in the event database, so the account is ready. */
    @Before
    public void signIn() {
        sql("INSERT INTO attendees (_id, external_id, name) VALUES (9, 'a9', 'Me')");
        signIn("anna", "a9");
        SyncServer.NOTES.clear();
        EventBus.register(host);
    }

    @After
    public void stopListening() {
        EventBus.unregister(host);
    }

    private static void sql(String... statements) {
        for (String statement : statements) {
            EventDatabase.getCurrent().getWritableDatabase().execSQL(statement);
        }
    }

    private static void note(String table, int id, String name, String type) {
        // For example, note("sessions", 7, "Keynote", "session") adds session 7 and a note on it
        // reading "On Keynote".
        sql("INSERT INTO " + table + " (_id, name) VALUES (" + id + ", '" + name + "')",
                "INSERT INTO notes (table_name, object_id, type, text) VALUES ('" + table + "', " + id + ", '" + type + "', 'On " + name + "')");
    }

    @Test
    public void notesListShowsEmptyStateThenAddedNotesAndOpensTappedSession() {
        MainActivity activity = AppStart.start("/notes/all");
        // With no notes, the list shows its empty-state title and hint.
        assertEquals(asList("Azimov", "No notes yet", "Notes you take on sessions appear here."), AppStart.visibleTexts(activity));

        note("sessions", 7, "Keynote", "session");
        note("attendees", 3, "Ada", "session");
        EventBus.post(new NoteUtils.NoteChangedEvent());
        ShadowLooper.idleMainLooper();
        // After the change event, session notes come first, and notes on attendees follow under an
        // "Attendees" header.
        assertEquals(asList("Azimov", "Keynote", "Attendees", "Ada"), AppStart.visibleTexts(activity));

        ListView list = activity.findViewById(android.R.id.list);
        // Row 0 is Keynote. The host holds "notes" from the post above, then 7 from the opened
        // session.
        list.getChildAt(0).performClick();
        assertEquals(asList("notes", 7L), host.events);
        activity.finish();
    }

    @Test
    public void attendeesSectionJoinsTheListOnceTheAccountIsReady() {
        // ben's attendee a10 is not in the database yet, so the Attendees section only appears
        // after that row is added and a sync runs.
        signIn("ben", "a10");
        note("attendees", 3, "Ada", "session");
        MainActivity activity = AppStart.start("/notes/all");
        sql("INSERT INTO attendees (_id, external_id, name) VALUES (10, 'a10', 'Ben')");
        ProductModel.getInstance().getSyncService().sync();
        ShadowLooper.idleMainLooper();
        assertEquals(asList("Azimov", "Attendees", "Ada"), AppStart.visibleTexts(activity));
        activity.finish();
    }

    @Test
    public void listShowsWithDataAndDropsItsAdapterWithTheView() {
        note("venues", 2, "Hall B", "session");
        MainActivity activity = AppStart.start("/notes/all");
        ListView list = activity.findViewById(android.R.id.list);
        assertEquals(View.VISIBLE, list.getVisibility());
        // With data present, the list shows and the progress view is hidden.
        assertEquals(View.GONE, activity.findViewById(ViewIds.empty_progress).getVisibility());

        EventBus.post(Navigation.forPath("/notes"));
        // Moving to /notes drops the list's adapter along with the view.
        assertNull(list.getAdapter());
        activity.finish();
    }

    @Test
    public void tabbedNotesShowConfiguredTabsExportAndSync() {
        note("sessions", 7, "Keynote", "session");
        note("entities", 4, "Booth 12", "exhibitor");
        MainActivity activity = AppStart.start("/notes");
        // Opening the tabbed screen posts one sync status event and nothing else.
        assertEquals(asList("sync"), host.events);
        // The tabs come from the note types: the Sessions tab shows Keynote, and the exhibitor
        // note sits under Exhibitors.
        assertEquals(asList("Azimov", "Sessions", "Exhibitors", "Keynote", "Export all notes"), AppStart.visibleTexts(activity));

        View tabs = activity.findViewById(ViewIds.tabs);
        ((android.view.ViewGroup) ((android.view.ViewGroup) tabs).getChildAt(0)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(asList("Azimov", "Sessions", "Exhibitors", "Booth 12", "Export all notes"), AppStart.visibleTexts(activity));

        View bar = activity.findViewById(ViewIds.bbv_bottom_bar);
        ((android.view.ViewGroup) bar).getChildAt(0).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The export covers both tabs: each note is its object's name, then its text, then a blank
        // line.
        assertEquals("Keynote\nOn Keynote\n\nBooth 12\nOn Booth 12\n\n", send.getStringExtra(Intent.EXTRA_TEXT));
        activity.finish();
    }

    @Test
    public void openingNotesSyncsTheUsersNotesBothWays() {
        signIn("ben", "a10");
        sql("INSERT INTO attendees (_id, external_id, name) VALUES (10, 'a10', 'Ben')", "INSERT INTO sessions (_id, name) VALUES (8, 'Workshop')");
        note("sessions", 7, "Keynote", "session");
        // The server holds a note from a10 on session 8; opening the screen pulls it in (Workshop
        // appears) and pushes the local Keynote note up.
        SyncServer.send("a10", asList(new SyncServer.Note("sessions", 8, "session", "From the server")));
        MainActivity activity = AppStart.start("/notes");
        assertEquals(asList("Azimov", "Sessions", "Exhibitors", "Keynote", "Workshop", "Export all notes"), AppStart.visibleTexts(activity));
        assertTrue(SyncServer.notes("a10").contains(new SyncServer.Note("sessions", 7, "session", "On Keynote")));
        // The order expected is the note change from the pull, then the account becoming ready,
        // then the sync status.
        assertEquals(asList("notes", "ready", "sync"), host.events);
        activity.finish();
    }
}
