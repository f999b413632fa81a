// Stand-in for a measurement service task (R8 kind 2): queries the service and always hands the answer, or an empty Bundle, to the receiver.
package app.tasks;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.W_2;

import measurement.AppMetadata;
import measurement.ServiceConnector;

public final class PayloadTask implements Runnable {
    private final ServiceConnector connector;
    private final String first, second;
    private final AppMetadata metadata;
    private final W_2 receiver;

    public PayloadTask(ServiceConnector connector, String first, String second, AppMetadata metadata, W_2 receiver, int kind) {
        this.connector = connector;
        this.first = first;
        this.second = second;
        this.metadata = metadata;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Bundle answer = null;
        try {
            if (connector.service == null) {
                connector.getLog().error.log("Failed to get payload; not connected to service");
            } else {
                answer = connector.service.query(first, second, metadata);
                connector.onServiceCall();
            }
        } catch (RemoteException e) {
            connector.getLog().error.logValue(e, "Failed to get payload; remote exception");
        } finally {
            connector.getUtils().deliver(receiver, answer == null ? new Bundle() : answer);
        }
    }
}
