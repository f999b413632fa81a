// Stand-in for the measurement service binder interface.
package measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface MeasurementService {
    Object getTriggerUris(AppMetadata metadata, Bundle params) throws RemoteException;

    byte[] bundleEvent(EventParcel event, String appId) throws RemoteException;

    Bundle query(String first, String second, AppMetadata metadata) throws RemoteException;
}
