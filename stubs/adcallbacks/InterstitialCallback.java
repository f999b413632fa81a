// Stand-in for the GMA interstitial load callback: an ad load callback like the others.
package adcallbacks;

import com.google.android.gms.internal.ads.Im;

public interface InterstitialCallback extends Im {
}
