// Stand-in for the ads-internal ExoPlayer LoadingInfo.
package com.google.android.gms.internal.ads;

public final class xF {
}
