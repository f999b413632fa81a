// Stand-in for the UMP SDK's holder of the component.
package G2;

import consent.ConsentManager;

public final class d_2 {
    public final ConsentManager a;

    public d_2(ConsentManager a) {
        this.a = a;
    }
}
