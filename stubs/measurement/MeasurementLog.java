// Stand-in for the measurement log: a warning and an error channel writing under the tag "FA".
package measurement;

import android.util.Log;

public final class MeasurementLog {
    public final Channel warning = new Channel(Log.WARN), error = new Channel(Log.ERROR);

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logValue(Object value, String message) {
            log(message + ": " + value);
        }
    }
}
