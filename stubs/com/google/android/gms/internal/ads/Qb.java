// Stand-in for the GMA query-info generator: with no ads back end it answers the listener with a failure.
package com.google.android.gms.internal.ads;

import ads.AdRequest;

import android.content.Context;

import callbacks.ResultListener;

import results.ResultPayload;

public final class Qb {
    public Qb(Context context, AdRequest request) {
    }

    public void f(ResultListener listener) {
        listener.onResult(new ResultPayload("Ads back end unavailable."));
    }
}
