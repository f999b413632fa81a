// Stand-in for the GMA ad load callback (app open, rewarded, rewarded interstitial): told when the load fails.
package com.google.android.gms.internal.ads;

public interface Im {
    void onAdFailedToLoad(int code, String message);
}
