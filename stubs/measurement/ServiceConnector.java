// Stand-in for the measurement service client. No Play services back end can be bound, so a queued task runs at once and finds service null unless one was set.
package measurement;

import android.os.Looper;
import android.os.SystemClock;

import helpers.MeasurementUtils;

public class ServiceConnector {
    public MeasurementService service;
    public long lastServiceCall;
    private final MeasurementRuntime runtime;
    private final MeasurementLog log = new MeasurementLog();
    private final MeasurementUtils utils;

    ServiceConnector(MeasurementRuntime runtime) {
        this.runtime = runtime;
        utils = new MeasurementUtils(runtime, log);
    }

    public void checkThread() {
        if (Looper.myLooper() != runtime.worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkReady() {
        if (!runtime.started) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public MeasurementUtils getUtils() {
        return utils;
    }

    public MeasurementLog getLog() {
        return log;
    }

    public AppMetadata getAppMetadata(boolean forService) {
        return new AppMetadata(runtime.context.getPackageName());
    }

    public void runWithService(Runnable task) {
        task.run();
    }

    public void onServiceCall() {
        lastServiceCall = SystemClock.elapsedRealtime();
    }
}
