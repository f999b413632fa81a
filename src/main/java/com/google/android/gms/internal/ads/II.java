/*
 * Abstract base with public KI and PI fields, where c passes field b to I_2.z before returning it.
 */
package com.google.android.gms.internal.ads;

import android.util.Pair;

public abstract class II {
    public KI a;
    public PI b;

    public abstract void b();

    public abstract Pair a(Y1.n_2 input, int[][][] grid, int[] flags);

    public final PI c() {
        PI value = this.b;
        I_2.z(value);
        return value;
    }
}
