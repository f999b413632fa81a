// Stand-in for an R8-merged ThreadLocal (role 1: Kotlin's per-thread java.util.Random storage).
package B2;

import java.util.Random;

public final class j_2 extends ThreadLocal<Object> {
    public j_2(int role) {
    }

    @Override
    protected Object initialValue() {
        return new Random();
    }
}
