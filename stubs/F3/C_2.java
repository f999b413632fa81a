// Stand-in for the UMP SDK's consent form provider: yields a new form.
package F3;

import G2.T_2;
import G2.k_2;
import G2.r_2;

import consent.ConsentComponent;

import java.util.function.Supplier;

public final class C_2 implements Supplier<Object> {
    public C_2(T_2 factory, ConsentComponent a, ConsentComponent b, ConsentComponent c, T_2 source, r_2 callback) {
    }

    @Override
    public Object get() {
        return new k_2();
    }
}
