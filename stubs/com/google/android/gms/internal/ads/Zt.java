// Stand-in for the GMA URL pinger: no network, so a ping is only logged.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class Zt {
    public void a(String url, Object headers) {
        Log.d("Ads", "Pinging URL: " + url);
    }
}
