package app.core.beacon;

import android.content.Context;
import android.content.SharedPreferences;

import com.selbero.azimov.Controller;
import com.selbero.azimov.data.Venue;
import com.selbero.azimov.events.beacon.BeaconActionsEvent;
import com.selbero.azimov.util.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import beacon.radio.BeaconRadio;

/**
 * Finds the venues around the user: while it is enabled, the beacon radio reports the beacons in
 * range, each attached to the venue it stands at, and the venue store keeps those venues.
 */
public class BeaconService {

    private final Config config = new Config();
    private final VenueStore venueStore = new VenueStore();

    public BeaconService() {
        if (config.isEnabled()) {
            BeaconRadio.start(venueStore);
        }
    }

    public Config getConfig() {
        return config;
    }

    public VenueStore getVenueStore() {
        return venueStore;
    }

    /**
     * Whether the user has the service on; kept across starts.
     */
    public class Config {

        private SharedPreferences preferences() {
            return Controller.getAppContext().getSharedPreferences("beacons", Context.MODE_PRIVATE);
        }

        public boolean isEnabled() {
            return preferences().getBoolean("enabled", false);
        }

        public void enable() {
            preferences().edit().putBoolean("enabled", true).apply();
            BeaconRadio.start(venueStore);
        }

        public void disable() {
            preferences().edit().putBoolean("enabled", false).apply();
            BeaconRadio.stop();
            venueStore.onInRange(Collections.emptyList());
        }
    }

    /**
     * The venues of the beacons in range, one per beacon; a change is posted as a
     * BeaconActionsEvent.
     */
    public static class VenueStore implements BeaconRadio.Listener {

        private List<Venue> venues = new ArrayList<>();

        public List<Venue> getVenues() {
            return venues;
        }

        @Override
        public void onInRange(List<BeaconRadio.Beacon> beacons) {
            List<Venue> inRange = new ArrayList<>();
            for (BeaconRadio.Beacon beacon : beacons) {
                inRange.add(new Venue(Long.parseLong(beacon.attachment)));
            }
            venues = inRange;
            EventBus.post(new BeaconActionsEvent());
        }
    }
}
