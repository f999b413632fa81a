/*
 * Checks that each InsetsHelper factory passes its arguments unchanged into the platform bounds,
 * the animation and the insets builder, reading each value back through the platform getters.
 */
package app.ui.events;

import static org.junit.Assert.*;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.LinearInterpolator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InsetsHelperTest {
    @Test
    public void wrappersPassTheirArgumentsThrough() {
        // Every side has its own value, so a swapped or reordered argument would fail the equality
        // checks.
        Insets low = Insets.of(1, 2, 3, 4), high = Insets.of(5, 6, 7, 8);
        WindowInsetsAnimation.Bounds bounds = InsetsHelper.newBounds(low, high);
        assertEquals(low, bounds.getLowerBound());
        assertEquals(high, bounds.getUpperBound());
        LinearInterpolator interpolator = new LinearInterpolator();
        WindowInsetsAnimation animation = InsetsHelper.newAnimation(WindowInsets.Type.ime(), interpolator, 250);
        assertEquals(WindowInsets.Type.ime(), animation.getTypeMask());
        // assertSame checks that the animation holds the exact interpolator instance passed in.
        assertSame(interpolator, animation.getInterpolator());
        assertEquals(250, animation.getDurationMillis());
        WindowInsets.Builder builder = new WindowInsets.Builder();
        InsetsHelper.setInsets(builder, WindowInsets.Type.statusBars(), low);
        assertEquals(low, builder.build().getInsets(WindowInsets.Type.statusBars()));
    }
}
