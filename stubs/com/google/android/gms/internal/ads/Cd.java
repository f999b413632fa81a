// Stand-in for the GMA settable future: a sets the value, c the failure.
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

public final class Cd extends CompletableFuture<Object> {
    public boolean a(Object value) {
        return complete(value);
    }

    public boolean c(Throwable error) {
        return completeExceptionally(error);
    }
}
