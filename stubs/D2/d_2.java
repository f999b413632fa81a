// Stand-in for the UMP SDK's job (role 3) that preloads the next privacy options form.
package D2;

import G2.k_2;
import G2.m_2;

public final class d_2 implements Runnable {
    private final m_2 forms;

    public d_2(m_2 forms, int role) {
        this.forms = forms;
    }

    @Override
    public void run() {
        forms.d.set(new k_2());
    }
}
