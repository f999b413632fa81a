// Stand-in for AndroidX core BlendModeUtils: maps a BlendModeKind to the platform BlendMode.
package graphics;

import android.graphics.BlendMode;

public final class BlendModeMapper {
    public static Object toPlatformMode(BlendModeKind kind) {
        return BlendMode.valueOf(kind.name());
    }
}
