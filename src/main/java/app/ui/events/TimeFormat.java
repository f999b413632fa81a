/*
 * Formats milliseconds as zero-padded mm:ss, so 90500 gives 01:30.
 */
package app.ui.events;

import java.util.Locale;

public final class TimeFormat {
    public static String format(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
