// Stand-in for GMS BackgroundDetector: the process-wide list of background-state listeners.
package lifecycle;

import android.app.Application;

import java.util.ArrayList;

public final class ProcessLifecycle {
    public interface Listener {
    }

    public static ProcessLifecycle instance;
    public final ArrayList<Listener> listeners = new ArrayList<>();

    /**
     * Unlike BackgroundDetector, this registers no lifecycle callbacks on the application, so
     * listeners are never told of state changes.
     */
    public static synchronized void initialize(Application application) {
        if (instance == null) instance = new ProcessLifecycle();
    }

    public synchronized void addListener(Listener listener) {
        listeners.add(listener);
    }
}
