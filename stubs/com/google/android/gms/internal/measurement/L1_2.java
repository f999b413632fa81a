// Stand-in for an R8 lambda (role 2) used as the consent form's load listener: shows the loaded form.
package com.google.android.gms.internal.measurement;

import android.app.Activity;

import G2.k_2;

import app.ui.events.ConsentResultHandler;

public final class L1_2 {
    private final Activity activity;
    private final ConsentResultHandler handler;

    public L1_2(Activity activity, int role, ConsentResultHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void a(k_2 form) {
        form.a(activity, handler);
    }
}
