// Stand-in for the measurement event factory: null for an invalid name (a letter, then up to 39 letters, digits or _).
package measurement;

import android.os.Bundle;

public final class EventFactory {
    public EventParcel createEvent(String name, Bundle params, String origin, long time, boolean scoped) {
        return name == null || !name.matches("[A-Za-z]\\w{0,39}") ? null : new EventParcel(name, params, origin, time);
    }
}
