// Stand-in for FirebaseApp: the registry of named apps; start() has no back end to start offline.
package firebase;

import android.content.Context;

import collection.ArrayMap;

public final class FirebaseApp {
    public static final Object lock = new Object();
    public static final ArrayMap<String, FirebaseApp> instances = new ArrayMap<>();

    public FirebaseApp(Context context, String name, ComponentDiscovery options) {
    }

    public void start() {
    }
}
