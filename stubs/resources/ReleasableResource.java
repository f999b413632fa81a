// Stand-in for a GMS client base: release (null-safe) disconnects the client by dropping its binder.
package resources;

import android.os.IBinder;

public abstract class ReleasableResource {
    public IBinder binder;

    public static void release(ReleasableResource resource) {
        if (resource != null) {
            resource.binder = null;
        }
    }
}
