// Stand-in for the measurement bundle receiver (IBundleReceiver): handed a result Bundle.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface W_2 {
    void a(Bundle bundle) throws RemoteException;
}
