package app.core.tracking.events.search.results;

import com.shared.analytics2.domain.Event;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A finished search: its text, the type of results and how many were found.
 */
public class SearchResultEvent implements Event {

    private final Map<String, Object> properties = new LinkedHashMap<>();

    public SearchResultEvent(String searchText, String type, int resultCount) {
        properties.put("searchText", searchText);
        properties.put("type", type);
        properties.put("resultCount", resultCount);
    }

    @Override
    public String getEventName() {
        return "search_result.v1";
    }

    @Override
    public Map<String, Object> getProperties() {
        return properties;
    }
}
