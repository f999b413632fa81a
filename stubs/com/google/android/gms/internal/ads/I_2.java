// Stand-in for the ads-internal ExoPlayer Assertions (checkStateNotNull).
package com.google.android.gms.internal.ads;

public final class I_2 {
    public static Object z(Object value) {
        if (value == null) {
            throw new IllegalStateException();
        }
        return value;
    }
}
