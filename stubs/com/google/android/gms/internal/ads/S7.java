// Stand-in for Google Mobile Ads' stable flags: the initialization-thread switches, off.
package com.google.android.gms.internal.ads;

public final class S7 {
    public static final q7 a = new q7(Boolean.FALSE), b = new q7(Boolean.FALSE), j = new q7(Boolean.FALSE);
}
