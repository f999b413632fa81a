/*
 * Checks, on an anonymous subclass of II, that c() throws IllegalStateException while field b is
 * unset, and returns the same object once b is assigned.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.*;

import android.util.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IITest {
    @Test
    public void cReturnsTheMeterOnlyWhenSet() {
        II selector = new II() {
            // Both abstract methods are stubbed, since only c() and field b are under test.
            @Override public void b() {}
            @Override public Pair a(Y1.n_2 input, int[][][] grid, int[] flags) { return null; }
        };
        assertThrows(IllegalStateException.class, selector::c);
        PI meter = new PI() {};
        selector.b = meter;
        assertSame(meter, selector.c());
    }
}
