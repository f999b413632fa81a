// Stand-in for the UMP SDK's component holder: one per process, holding the consent information, the form manager and an executor.
package consent;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ConsentManager {
    private static ConsentManager instance;
    public final Object component, w, t, executor = (Executor) Runnable::run;
    public Object u, v, x, z;

    private ConsentManager(Context context) {
        G2.m_2 forms = new G2.m_2(this);
        ConsentInfo info = new ConsentInfo(this, forms, context.getSharedPreferences("consent_stand_in", 0));
        component = new ConsentComponent(() -> info);
        w = new ConsentComponent(() -> forms);
        t = new G2.T_2(this);
    }

    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) instance = new ConsentManager(context.getApplicationContext());
        return instance;
    }
}
