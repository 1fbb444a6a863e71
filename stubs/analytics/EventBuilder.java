// Stand-in for the Samsung Analytics SDK (its log builder): 0 builds an event, 1 a screen view.
package analytics;

import java.util.HashMap;
import java.util.Map;

public class EventBuilder {
    private final Map<String, String> log = new HashMap<>();

    public EventBuilder(int type) {
        log.put("t", type == 1 ? "pv" : "ev");
    }

    public EventBuilder setScreenView(String screenId) {
        log.put("pn", screenId);
        return this;
    }

    public EventBuilder setPageId(String pageId) {
        log.put("pn", pageId);
        return this;
    }

    public EventBuilder setEventId(String eventId) {
        log.put("en", eventId);
        return this;
    }

    public EventBuilder set(String key, String value) {
        log.put(key, value);
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(log);
    }
}
