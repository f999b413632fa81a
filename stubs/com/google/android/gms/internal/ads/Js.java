// Stand-in for a GMA value type that op.c passes through.
package com.google.android.gms.internal.ads;

public class Js {
}
