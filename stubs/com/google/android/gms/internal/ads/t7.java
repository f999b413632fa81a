// Stand-in for Google Mobile Ads' flag definitions: nothing to load offline.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class t7 {
    public static final q7 ha = new q7(Boolean.FALSE), ia = new q7(Boolean.FALSE), r9 = new q7(Boolean.FALSE);

    public static void a(Context context) {
    }
}
