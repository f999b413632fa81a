// Stand-in for the GMA cache-service client: t() is the service proxy (DeadObjectException once released), A() whether the service takes call 2.
package com.google.android.gms.internal.ads;

import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.RemoteException;

import resources.ReleasableResource;

public final class f6 extends ReleasableResource {
    private final boolean alternate;

    public f6(IBinder binder, boolean alternate) {
        this.binder = binder;
        this.alternate = alternate;
    }

    public Object t() throws RemoteException {
        if (binder == null) {
            throw new DeadObjectException();
        }
        return new h6(binder);
    }

    public boolean A() {
        return alternate;
    }
}
