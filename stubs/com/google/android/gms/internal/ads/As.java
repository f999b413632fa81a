// Stand-in for the ads-internal Guava splitter strategy (role 5: fixed-length pieces).
package com.google.android.gms.internal.ads;

public final class As {
    public As(int role, byte unused) {
    }
}
