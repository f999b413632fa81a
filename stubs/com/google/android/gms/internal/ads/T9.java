// Stand-in for the GMA interstitial ad loader: like a6, "no fill" on the main thread, IllegalStateException for an empty ad unit id.
package com.google.android.gms.internal.ads;

import adcallbacks.InterstitialCallback;

import ads.AdRequest;

import android.content.Context;

public final class T9 {
    private final String adUnitId;

    public T9(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void c(AdRequest request, InterstitialCallback listener) {
        a6.load(adUnitId, listener);
    }
}
