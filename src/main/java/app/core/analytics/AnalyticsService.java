package app.core.analytics;

import com.selbero.azimov.analytics.events.TrackingSource;
import com.shared.analytics2.domain.Event;

import analytics.backend.AnalyticsBackend;

/**
 * The app's analytics component; its tracker sends events to the analytics backend.
 */
public class AnalyticsService {

    private final Tracker tracker = new Tracker();

    public Tracker getTracker() {
        return tracker;
    }

    public static class Tracker {

        public void track(Event event, TrackingSource source) {
            AnalyticsBackend.track(event.getEventName(), event.getProperties(), source);
        }
    }
}
