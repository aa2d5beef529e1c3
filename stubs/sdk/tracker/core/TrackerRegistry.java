// Stands for the event tracker registry: named trackers that record what they are given, send nothing.
package sdk.tracker.core;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TrackerRegistry {
    private static final Map<String, Tracker> trackers = new ConcurrentHashMap<>();

    public static Tracker getTracker(String name) {
        return trackers.computeIfAbsent(name, n -> new Tracker());
    }

    public static class Tracker {
        public final List<String> events = new CopyOnWriteArrayList<>();

        public void track(String json) {
            events.add(json);
        }
    }
}
