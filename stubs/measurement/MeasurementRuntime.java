// Stand-in for the Firebase measurement runtime: context, worker looper and the service connector; ready once started.
package measurement;

import android.content.Context;
import android.os.Looper;

public class MeasurementRuntime {
    public final Context context;
    final Looper worker;
    boolean started;
    private final ServiceConnector connector = new ServiceConnector(this);

    public MeasurementRuntime(Context context, Looper worker) {
        this.context = context;
        this.worker = worker;
    }

    public void start() {
        started = true;
    }

    public ServiceConnector getServiceConnector() {
        return connector;
    }
}
