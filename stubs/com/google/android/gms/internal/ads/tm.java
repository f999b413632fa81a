// Stand-in for the ads-internal Guava Splitter; its pieces come from Qv.
package com.google.android.gms.internal.ads;

public final class tm {
    public tm(As strategy, int role) {
    }
}
