// Stand-in for the GMA app-open ad loader. No ad is ever served: a load with an ad unit id answers "no fill" (3) on the main thread; an empty id throws IllegalStateException.
package com.google.android.gms.internal.ads;

import ads.AdRequest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class a6 {
    private final String adUnitId;
    private final Im listener;

    public a6(Context context, String adUnitId, AdRequest request, Im listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void a() {
        load(adUnitId, listener);
    }

    static void load(String adUnitId, Im listener) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            throw new IllegalStateException("The ad unit ID must be set.");
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(3, "No fill."));
    }
}
