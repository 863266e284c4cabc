package beacon.radio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A stand-in for the device's beacon radio and its beacon platform: it scans nothing and reports,
 * while started, the beacons that its caller says are in range, each with the attachment that the
 * platform keeps for it.
 */
public class BeaconRadio {

    public interface Listener {
        void onInRange(List<Beacon> beacons);
    }

    public static class Beacon {
        public final String id;
        public final String attachment;

        public Beacon(String id, String attachment) {
            this.id = id;
            this.attachment = attachment;
        }
    }

    private static List<Beacon> inRange = new ArrayList<>();
    private static Listener listener;

    /** Says which beacons are in range now; a started radio reports them. */
    public static void setInRange(Beacon... beacons) {
        inRange = new ArrayList<>(Arrays.asList(beacons));
        if (listener != null) {
            listener.onInRange(inRange);
        }
    }

    public static void start(Listener scanListener) {
        listener = scanListener;
        listener.onInRange(inRange);
    }

    public static void stop() {
        listener = null;
    }
}
