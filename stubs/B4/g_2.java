// Stand-in for the UMP SDK's retry failure listener (role 7): ends the retry.
package B4;

import consent.ConsentInfo;

public final class g_2 implements q3.b_2 {
    private final ConsentInfo info;

    public g_2(ConsentInfo info, int role) {
        this.info = info;
    }

    @Override
    public void d() {
        info.c(false);
    }
}
