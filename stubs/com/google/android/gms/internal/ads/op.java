// Stand-in for R8-merged GMA statics: c hands js and so to os.
package com.google.android.gms.internal.ads;

public final class op {
    public static void c(Os os, Js js, so so) {
        os.a(js, so);
    }
}
