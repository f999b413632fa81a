// Stand-in for a GMA receiver of a Js and an so.
package com.google.android.gms.internal.ads;

public interface Os {
    void a(Js js, so so);
}
