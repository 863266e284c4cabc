package analytics.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A stand-in for the remote analytics backend: it sends nothing anywhere and keeps each screen
 * view and event it was sent, in order, as one line of text.
 */
public class AnalyticsBackend {

    public static final List<String> SENT = new ArrayList<>();

    public static void screen(String name, String path, String title, Map<String, ?> traits) {
        SENT.add("screen '" + name + "' path=" + path + " title=" + title + " traits=" + traits);
    }

    public static void track(String event, Map<String, ?> properties, Object source) {
        SENT.add("event " + event + " source=" + source + " properties=" + properties);
    }
}
