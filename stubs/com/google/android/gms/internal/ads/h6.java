// Stand-in for the GMA cache-service binder proxy.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

import ipc.RemoteProxy;

public final class h6 extends RemoteProxy {
    public h6(IBinder binder) {
        super(binder, "ads.cache.ICacheService", 0);
    }
}
