// Stand-in for Google Mobile Ads' adapter creator: there are no mediation adapters.
package com.google.android.gms.internal.ads;

public final class Ba {
}
