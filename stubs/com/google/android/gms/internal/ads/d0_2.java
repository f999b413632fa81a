// Stand-in for UMP ConsentRequestParameters and its builder (R8 role 5): the under-age tag.
package com.google.android.gms.internal.ads;

public final class d0_2 {
    public boolean t;

    public d0_2(int role) {
    }

    public d0_2(d0_2 builder) {
        t = builder.t;
    }
}
