// Stand-in for the UMP SDK's consent form builder: nothing to build offline.
package G2;

import consent.ConsentComponent;

public final class v_2 {
    public v_2(T_2 factory, ConsentComponent a, ConsentComponent b, e c, g_2 d, ConsentComponent f) {
    }
}
