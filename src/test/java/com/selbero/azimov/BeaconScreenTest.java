/*
 * Robolectric tests of the /beacons screen, driven by a BeaconRadio fake that sets which beacons
 * are in range and by the BeaconService config. setUp clears the beacons in range, seeds venues 1
 * to 3 (Hall A to Hall C), subscribes this test to the event bus and starts the screen. tearDown
 * reverses each step, so each test starts with nothing in range and default settings. The tests
 * cover the venue list, the enable switch, the location permission flow and the empty view, and
 * they read the screen through AppStart.visibleTexts.
 */
package com.selbero.azimov;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.selbero.azimov.analytics.events.DetailsFragment;
import com.selbero.azimov.core.EventDatabase;
import com.selbero.azimov.events.Navigation;
import com.selbero.azimov.services.TaskExecutors;
import com.selbero.azimov.util.EventBus;
import com.squareup.otto.Subscribe;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import app.core.beacon.BeaconService;
import app.core.data.model.ProductModel;
import beacon.radio.BeaconRadio;
import beacon.radio.BeaconRadio.Beacon;

@RunWith(RobolectricTestRunner.class)
public class BeaconScreenTest {

    /**
     * Holds the last Navigation posted on the bus; it stays null until onNavigation receives one.
     */
    private Navigation opened;
    private BeaconService service;
    private MainActivity activity;

    @Subscribe
    public void onNavigation(Navigation navigation) {
        opened = navigation;
    }

    @Before
    public void setUp() {
        // Called with no beacons, so nothing is in range when the screen starts.
        BeaconRadio.setInRange();
        service = ProductModel.getInstance().getService(BeaconService.class);
        EventDatabase.getCurrent().getWritableDatabase().execSQL(
                "INSERT INTO venues (_id, name) VALUES (1, 'Hall A'), (2, 'Hall B'), (3, 'Hall C')");
        EventBus.register(this);
        activity = AppStart.start("/beacons");
    }

    @After
    public void tearDown() {
        EventBus.unregister(this);
        Settings.load(null);
        activity.finish();
    }

    private CompoundButton toggle() {
        return activity.findViewById(R.id.beacon_switch);
    }

    private void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void listsVenuesInRangeOnceRefreshesAndOpensThem() throws Exception {
        // Turns on the venue-list-only mode, which this test needs in order to see the venue rows.
        Settings.load(new JSONObject("{\"CONFIG_venue_list_only\": true}"));
        service.getConfig().enable();
        BeaconRadio.setInRange(new Beacon("a", "2"), new Beacon("b", "1"), new Beacon("c", "2"));
        ShadowLooper.idleMainLooper();
        // The second beacon field is matched to a venue id. Beacons 2, 1 and 2 yield venues 1 and
        // 2 once each, listed as Hall A and Hall B after the "Azimov" title.
        assertEquals(asList("Azimov", "Hall A", "Hall B"), AppStart.visibleTexts(activity));

        BeaconRadio.setInRange(new Beacon("d", "3"), new Beacon("b", "1"));
        ShadowLooper.idleMainLooper();
        // The new scan replaces the list rather than adding to it: venue 2 has left, so Hall B is
        // gone, and venue 3 brings in Hall C.
        assertEquals(asList("Azimov", "Hall A", "Hall C"), AppStart.visibleTexts(activity));

        ListView list = activity.findViewById(android.R.id.list);
        // Position 1 is Hall C, so the posted navigation should carry venue id 3.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        assertEquals(3L, opened.getDataObject().getId());
        assertTrue(opened.isNewTask());
        Intent task = shadowOf(activity).getNextStartedActivity();
        // The flags must equal NEW_TASK exactly, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, task.getFlags());
        // A second activity is built from the started intent to check that it really opens venue
        // 3.
        MainActivity venue = Robolectric.buildActivity(MainActivity.class, task).setup().get();
        // The details header is set up once the sections have loaded on the background thread.
        CountDownLatch loaded = new CountDownLatch(1);
        // The latch only opens once this task has run, after the work queued before it on the same
        // executor.
        TaskExecutors.background().execute(loaded::countDown);
        loaded.await();
        ShadowLooper.idleMainLooper();
        assertTrue(venue.getSupportFragmentManager().findFragmentByTag("/venue/3") instanceof DetailsFragment);
        // The first two texts are both "Hall C": the action bar title and the details header.
        assertEquals(asList("Hall C", "Hall C"), AppStart.visibleTexts(venue).subList(0, 2));
    }

    @Test
    public void switchShowsWhileDisabledOrNoneInRange() {
        // The switch shows while the service is disabled and still shows once enabled with no
        // beacon in range; only a beacon in range hides it.
        assertEquals(View.VISIBLE, toggle().getVisibility());
        service.getConfig().enable();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, toggle().getVisibility());
        BeaconRadio.setInRange(new Beacon("a", "1"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, toggle().getVisibility());
    }

    @Test
    public void switchOnFollowsLocationGrantOffDisables() {
        // Fine location alone enables the service, but a long toast asks for location while the
        // app is in use.
        grant(ACCESS_FINE_LOCATION);
        toggle().setChecked(true);
        assertTrue(service.getConfig().isEnabled());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertEquals(activity.getString(R.string.error_message_location_required_bluetooth_app_in_use), ShadowToast.getTextOfLatestToast());

        toggle().setChecked(false);
        assertFalse(service.getConfig().isEnabled());
        // After background location is also granted, turning the switch on again enables the
        // service.
        grant(ACCESS_BACKGROUND_LOCATION);
        toggle().setChecked(true);
        assertTrue(service.getConfig().isEnabled());
    }

    @Test
    public void deniedLocationTurnsBackGivesReasonThenSettings() {
        String[] asked = turnOnAndAgreeToReason();
        // Until the permission result arrives, neither the switch nor the service stays on.
        assertFalse(toggle().isChecked() || service.getConfig().isEnabled());
        // Both permissions denied, under request code 5, brings up the no-permission dialog.
        activity.onRequestPermissionsResult(5, asked, new int[] {PERMISSION_DENIED, PERMISSION_DENIED});
        assertDialog(R.string.action_no_permission_message);

        activity.finish();
        // A fresh screen starts the flow over; this time both permissions are granted before the
        // same result call, so the switch and the service end up on.
        activity = AppStart.start("/beacons");
        turnOnAndAgreeToReason();
        grant(ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION);
        activity.onRequestPermissionsResult(5, asked, new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertTrue(toggle().isChecked() && service.getConfig().isEnabled());
    }

    /** Turns the switch on without location and agrees to the reason shown. */
    private String[] turnOnAndAgreeToReason() {
        toggle().setChecked(true);
        // Without location permission, turning the switch on first shows a dialog explaining why
        // location is needed all the time.
        assertDialog(R.string.error_message_location_required_bluetooth_all_the_time)
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The request must use code 5, the same code the onRequestPermissionsResult calls pass
        // back.
        assertEquals(5, shadowOf(activity).getLastRequestedPermission().requestCode);
        return shadowOf(activity).getLastRequestedPermission().requestedPermissions;
    }

    private AlertDialog assertDialog(int messageId) {
        // Checks only the most recently shown dialog, by comparing its message with the given
        // string resource.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(messageId), shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void emptyViewShowsTitleAndIcon() {
        // With nothing in range, the empty view shows its title, its call to action and a "No
        // venues nearby" note, plus a picture.
        assertEquals(asList("Azimov", "Show venues around me", "No venues nearby"), AppStart.visibleTexts(activity));
        assertNotNull(((ImageView) activity.findViewById(R.id.empty_picture)).getDrawable());
    }
}
