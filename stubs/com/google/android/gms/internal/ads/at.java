// Stand-in for an R8-merged GMA holder: its one value v.
package com.google.android.gms.internal.ads;

public final class at {
    public Object v;

    public at(Object v) {
        this.v = v;
    }
}
