// Stand-in for the ads-internal ExoPlayer BandwidthMeter.
package com.google.android.gms.internal.ads;

public interface PI {
}
