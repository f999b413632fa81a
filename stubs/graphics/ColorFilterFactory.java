// Stand-in for AndroidX core BlendModeColorFilterCompat: a colour filter for a platform blend mode.
package graphics;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;

public final class ColorFilterFactory {
    public static ColorFilter create(int color, Object mode) {
        return new BlendModeColorFilter(color, (BlendMode) mode);
    }
}
