// Stand-in for the UMP SDK's consent form callback holder.
package G2;

import consent.ConsentComponent;

public final class r_2 {
    public r_2(ConsentComponent provider, v_2 builder) {
    }
}
