// Stand-in for GMS DynamiteModule: no module can be loaded here, so loading always fails.
package B2;

import android.content.Context;

public final class f_2 {
    public static final Object b = new Object();

    public static f_2 c(Context context, Object policy, String moduleId) throws Exception {
        throw new Exception("No acceptable module " + moduleId + " found.");
    }
}
