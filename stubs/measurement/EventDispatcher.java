// Stand-in for the measurement event dispatcher: events wait in a local queue (no upload), each with its app id.
package measurement;

import android.util.Pair;

import java.util.ArrayList;

public final class EventDispatcher {
    public final ArrayList<Pair<String, EventParcel>> queue = new ArrayList<>();
    private final EventFactory factory = new EventFactory();

    public EventFactory getEventFactory() {
        return factory;
    }

    public void send(EventParcel event, String appId) {
        queue.add(Pair.create(appId, event));
    }
}
