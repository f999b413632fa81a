/*
 * Static wrappers that construct WindowInsetsAnimation objects and set insets on a
 * WindowInsets.Builder, forwarding their arguments to the framework unchanged. These framework
 * APIs exist from API 30, so callers may reach them only on such devices.
 */
package app.ui.events;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

/** Static wrappers around the window-insets API. */
public abstract class InsetsHelper {

    public static void noOp() {}

    public static WindowInsetsAnimation.Bounds newBounds(Insets a, Insets b) {
        return new WindowInsetsAnimation.Bounds(a, b);
    }

    public static WindowInsetsAnimation newAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void setInsets(WindowInsets.Builder builder, int type, Insets insets) {
        builder.setInsets(type, insets);
    }
}
