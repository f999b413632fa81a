// Stand-in for the GMA cache result: the open stream and the entry values.
package com.google.android.gms.internal.ads;

public final class k6 {
    public final j6 stream;
    public final boolean downloaded, cacheHit, fromCache;
    public final long size;

    public k6(j6 stream, boolean downloaded, boolean cacheHit, long size, boolean fromCache) {
        this.stream = stream;
        this.downloaded = downloaded;
        this.cacheHit = cacheHit;
        this.size = size;
        this.fromCache = fromCache;
    }
}
