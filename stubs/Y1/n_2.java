// Stand-in for the ads-internal ExoPlayer MappedTrackInfo.
package Y1;

public final class n_2 {
}
