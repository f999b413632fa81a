// Stand-in for the ads-internal ExoPlayer TrackSelector.InvalidationListener.
package com.google.android.gms.internal.ads;

public interface KI {
}
