// Stand-in for the GMS common Objects helper (null-safe equals).
package u2;

import java.util.Objects;

public final class A_2 {
    public static boolean l(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
