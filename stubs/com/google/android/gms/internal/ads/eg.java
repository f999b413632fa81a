// Stand-in for the GMA attribution-reporting state: its context and the two reporters it picks.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class eg {
    public final Context a;
    public Ub h, i;

    public eg(Context a) {
        this.a = a;
    }
}
