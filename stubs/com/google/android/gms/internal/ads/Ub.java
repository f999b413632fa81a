// Stand-in for the GMA error reporter: logs each labelled throwable; a gives the plain reporter, f the sampled one.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class Ub {
    private static final Ub PLAIN = new Ub("AdsReporter"), SAMPLED = new Ub("AdsReporterSampled");
    private final String tag;

    private Ub(String tag) {
        this.tag = tag;
    }

    public static Ub a(Context context) {
        return PLAIN;
    }

    public static Ub f(Context context) {
        return SAMPLED;
    }

    public void c(String label, Throwable error) {
        Log.e(tag, label, error);
    }
}
