// Stand-in for the GMA future callback: y on failure, i on success.
package com.google.android.gms.internal.ads;

public interface ay {
    void y(Throwable error);

    void i(Object value);
}
