// Stand-in for Firebase's AppMeasurementDynamiteService: holds the measurement runtime.
package com.google.android.gms.measurement.internal;

import measurement.MeasurementRuntime;

public class AppMeasurementDynamiteService {
    public final MeasurementRuntime s;

    public AppMeasurementDynamiteService(MeasurementRuntime runtime) {
        s = runtime;
    }
}
