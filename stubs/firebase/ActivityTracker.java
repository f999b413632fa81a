// Stand-in for FirebaseApp's background-state listener: the one registered tracker of the process.
package firebase;

import lifecycle.ProcessLifecycle;

import java.util.concurrent.atomic.AtomicReference;

public final class ActivityTracker implements ProcessLifecycle.Listener {
    public static final AtomicReference<ActivityTracker> reference = new AtomicReference<>();
}
