// Stand-in for a GMA listener set subtype.
package com.google.android.gms.internal.ads;

public final class xj extends LD {
}
