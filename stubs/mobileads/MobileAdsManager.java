// Stand-in for Google Mobile Ads' MobileAdsSettingManager: initialization completes at once, with no adapters, and tells the queued listeners.
package mobileads;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class MobileAdsManager {
    private static MobileAdsManager instance;
    public final Object lock = new Object(), settingsLock = new Object();
    public boolean initializing, initialized;
    public final ArrayList<OnInitializationCompleteListener> listeners = new ArrayList<>();
    public Object service;

    public static synchronized MobileAdsManager getInstance() {
        if (instance == null) instance = new MobileAdsManager();
        return instance;
    }

    /**
     * Always empty here, unlike the SDK, which reports each adapter's status.
     */
    public Map<String, Object> getStatus() {
        return Collections.emptyMap();
    }

    public void connect(Context context) throws RemoteException {
        if (service == null) service = new MobileAdsService();
    }

    /**
     * Completes at once, unlike the SDK's asynchronous initialization.
     */
    public void startInitialization(Context context) {
        ArrayList<OnInitializationCompleteListener> queued;
        synchronized (lock) {
            initializing = false;
            initialized = true;
            queued = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnInitializationCompleteListener listener : queued) listener.onInitializationComplete(getStatus());
    }
}
