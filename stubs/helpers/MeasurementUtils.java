// Stand-in for the measurement utils: hands results to a bundle receiver, logging a failed hand-off.
package helpers;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.W_2;

import measurement.MeasurementLog;
import measurement.MeasurementRuntime;

public final class MeasurementUtils {
    public final MeasurementRuntime runtime;
    private final MeasurementLog log;

    public MeasurementUtils(MeasurementRuntime runtime, MeasurementLog log) {
        this.runtime = runtime;
        this.log = log;
    }

    public void deliverBytes(W_2 receiver, byte[] bytes) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("r", bytes);
        deliver(receiver, bundle);
    }

    public void deliver(W_2 receiver, Bundle bundle) {
        try {
            receiver.a(bundle);
        } catch (RemoteException e) {
            log.warning.logValue(e, "Error returning bundle to wrapper");
        }
    }
}
