/*
 * Shared constants: the asset URL prefix for exercise images, a fixed-locale date format and the
 * exercise count.
 */
package events;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class AppConstants {
    public static final String imageBaseUrl = "file:///android_asset/";
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final int exerciseCount = 10;
}
