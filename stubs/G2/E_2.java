// Stand-in for the UMP SDK's main-thread utility: the main-looper handler and a main-thread check.
package G2;

import android.os.Handler;
import android.os.Looper;

public final class E_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());

    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Must be called from the main thread.");
    }
}
