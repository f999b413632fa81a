// Stand-in for a GMA signal source: its token.
package com.google.android.gms.internal.ads;

public final class Xl {
    public final String token;

    public Xl(String token) {
        this.token = token;
    }
}
