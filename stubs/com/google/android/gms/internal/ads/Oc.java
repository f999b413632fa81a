// Stand-in for the GMA rewarded ad loader: like a6, "no fill" on the main thread, IllegalStateException for an empty ad unit id.
package com.google.android.gms.internal.ads;

import ads.AdRequest;

import android.content.Context;

public final class Oc {
    private final String adUnitId;

    public Oc(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(AdRequest request, Im listener) {
        a6.load(adUnitId, listener);
    }
}
