// Stand-in for a Google Mobile Ads flag: keeps its default value, which t() reads.
package com.google.android.gms.internal.ads;

public final class q7 {
    private final Object value;

    public q7(Object value) {
        this.value = value;
    }

    public Object t() {
        return value;
    }
}
