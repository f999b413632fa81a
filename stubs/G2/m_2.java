// Stand-in for the UMP SDK's consent form manager: the form source, the loaded privacy options form and their executor.
package G2;

import consent.ConsentManager;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class m_2 {
    public final T_2 a;
    public final Executor b = Runnable::run;
    public final AtomicReference<n_2> c = new AtomicReference<>();
    public final AtomicReference<k_2> d = new AtomicReference<>();

    public m_2(ConsentManager manager) {
        a = new T_2(new d_2(manager));
    }
}
