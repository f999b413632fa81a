/*
 * Declares five methods over long values, an xF item and a boolean.
 */
package com.google.android.gms.internal.ads;

public interface lI {
    void a(long value);

    long f();

    long h();

    boolean l(xF item);

    boolean q();
}
