// Stand-in for a measurement service query: sets the reference to the answer and always wakes its waiter.
package measurement;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class ServiceQuery implements Runnable {
    private final ServiceConnector connector;
    private final AtomicReference reference;
    private final String first, second;
    private final AppMetadata metadata;

    public ServiceQuery(ServiceConnector connector, AtomicReference reference, String first, String second, AppMetadata metadata) {
        this.connector = connector;
        this.reference = reference;
        this.first = first;
        this.second = second;
        this.metadata = metadata;
    }

    @Override
    public void run() {
        synchronized (reference) {
            try {
                if (connector.service == null) {
                    connector.getLog().error.log("Failed to query service; not connected to service");
                } else {
                    reference.set(connector.service.query(first, second, metadata));
                    connector.onServiceCall();
                }
            } catch (RemoteException e) {
                connector.getLog().error.logValue(e, "Failed to query service; remote exception");
            } finally {
                reference.notify();
            }
        }
    }
}
