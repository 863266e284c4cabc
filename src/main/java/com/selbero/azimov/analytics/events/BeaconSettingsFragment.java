/*
 * Lists the venues whose ids come from the beacon service's venue store, and offers a switch that
 * turns beacon scanning on or off behind a location-permission check. createLoader turns the
 * store's venues into an id set for a venue cursor loader, and each BeaconActionsEvent calls
 * refreshFeed to rebuild the list. setupViews creates the switch hidden, and setLoadingState shows
 * it only while the service is disabled or no venues were loaded. Turning the switch on without
 * location permission unchecks it and shows a rationale with request code 5.
 * onRequestPermissionsResult then checks the switch again, which re-runs the listener and enables
 * the service.
 */
package com.selbero.azimov.analytics.events;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.selbero.azimov.DrawableResources;
import com.selbero.azimov.LayoutIds;
import com.selbero.azimov.StringIds;
import com.selbero.azimov.ViewIds;
import com.selbero.azimov.data.Venue;
import com.selbero.azimov.events.Navigation;
import com.selbero.azimov.events.beacon.BeaconActionsEvent;
import com.selbero.azimov.permissions.PermissionHelper;
import com.selbero.azimov.util.CursorLoaderBase;
import com.selbero.azimov.util.EventBus;
import com.selbero.azimov.util.toast.ToastBuilder;
import com.selbero.azimov.util.toast.Toaster;

import app.core.beacon.BeaconService;
import app.core.config.AppConfig;
import app.strings.StringResources;

import app.core.data.model.ProductModel;
import com.squareup.otto.Subscribe;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A fragment of our app that displays the venues whose beacons are in range.
 */
public class BeaconSettingsFragment extends BaseVenueFragment {

    /**
     * From Android 10 (Q) on, the helper also covers background location; on older versions only
     * fine location is asked for.
     */
    private PermissionHelper locationPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            ? new PermissionHelper(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            : new PermissionHelper(Manifest.permission.ACCESS_FINE_LOCATION);

    /**
     * The beacon service
     */
    private BeaconService beaconService = ProductModel.getInstance().getService(BeaconService.class);

    /**
     * The UI for enable or disabling the beacon service
     */
    private CompoundButton beaconSwitch;


    /**
     * {@inheritDoc}
     */
    @Override
    protected void onVenueSelected(long id) {

        // navigate to the venue
        Venue venue = new Venue(id);

        // create the instance
        Navigation navigation = new Navigation(venue);

        navigation.setNewTask(AppConfig.isVenueListOnly());

        // post the event
        EventBus.post(navigation);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setupViews(View v) {
        super.setupViews(v);

        // Set up the beacon switch
        beaconSwitch = v.findViewById(ViewIds.beacon_switch);
        beaconSwitch.setText(StringResources.getAroundMeToggle());
        // Starts checked only when the permission is granted and the service config is enabled, so
        // a revoked permission shows the switch off even if the config still says enabled.
        beaconSwitch.setChecked(locationPermission.isGranted() && beaconService.getConfig().isEnabled());
        beaconSwitch.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                // Only fine location is checked here. ALL_GRANTED and PARTIAL_GRANTED both break
                // out to enable() below, and PARTIAL_GRANTED also shows a long toast.
                switch (locationPermission.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    case ALL_GRANTED:
                        break;
                    case PARTIAL_GRANTED:
                        Toaster.getInstance().setMessage(StringIds.error_message_location_required_bluetooth_app_in_use).setDuration(ToastBuilder.ToastDuration.LONG).show();
                        break;
                    case DENIED:
                        // Unchecking fires this listener again with isChecked false, so the
                        // config's disable() runs before the rationale is shown.
                        view.setChecked(false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // Request code 5 must match the value tested in
                            // onRequestPermissionsResult.
                            locationPermission.showRationale(StringIds.error_message_location_required_bluetooth_all_the_time, this, 5);
                        } else {
                            locationPermission.showRationale(StringIds.error_message_location_required_bluetooth, this, 5);
                        }
                        return;
                    default:
                        // Any other result returns with the switch left checked and enable() not
                        // called.
                        return;
                }

                beaconService.getConfig().enable();
            } else {
                beaconService.getConfig().disable();
            }
        });
        // Stays hidden until setLoadingState sets its visibility from the service state and
        // whether data arrived.
        beaconSwitch.setVisibility(View.GONE);
    }

    @Override
    protected boolean isFilteredList() {
        return true;
    }

    /**
     * Is called when the beacon actions change
     */
    @Subscribe
    public void onInRangeBeaconActionsChanged(BeaconActionsEvent evt) {
        // regenerate the feed
        refreshFeed();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setLoadingState(boolean hasData) {
        super.setLoadingState(hasData);

        // Skipped while setupViews has not yet assigned the switch.
        if (beaconSwitch != null) {
            // Shown while the service is off, or on with no venues in range.
            beaconSwitch.setVisibility(!beaconService.getConfig().isEnabled() || !hasData ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * No subtitle
     */
    @Override
    public String getEmptySubtitle() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getEmptyTitle() {
        return StringResources.getBeaconInRangeTitle();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Drawable getEmptyIcon() {
        return ContextCompat.getDrawable(requireActivity(), DrawableResources.networking_beacons);
    }

    /**
     * Builds the loader for the venues in range of the beacon service
     */
    @Override
    protected CursorLoaderBase createLoader() {
        // The set drops repeated ids: store venues with ids 4, 4 and 9 give {4, 9}, so each venue
        // is loaded once.
        List<Venue> inRangeVenues = beaconService.getVenueStore().getVenues();

        Set<Long> venueIds = new HashSet<>();

        for (Venue venue : inRangeVenues) {
            venueIds.add(venue.getId());
        }

        // load those venues
        return Venue.createLoader(getContext(), venueIds);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.fragment_venues_around_me, container, false);
        this.setupViews(v);
        return v;
    }

    @Override
    protected void addMenuItems(Menu menu) {
    }

    @Override
    protected void setupListHeader() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 5 is the request code passed to showRationale in the switch listener.
        if (requestCode == 5) {
            switch (locationPermission.checkPermission(grantResults, Manifest.permission.ACCESS_FINE_LOCATION)) {
                case ALL_GRANTED:
                case PARTIAL_GRANTED:
                    // Checking the switch fires its listener, which checks the permission again
                    // and then enables the service. If the switch is already checked,
                    // CompoundButton fires nothing, so the service is not enabled here.
                    beaconSwitch.setChecked(true);
                    break;
                case DENIED:
                    // On DENIED the switch is left as it is, and the grant results go to the
                    // helper's settings prompt.
                    locationPermission.showSettingsPrompt(grantResults, getActivity());
                    break;
            }
        }
    }

}
