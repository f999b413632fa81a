// Stand-in for the UMP SDK's consent information update: offline it always succeeds, makes a form available and answers on the main looper.
package tasks;

import android.app.Activity;

import com.google.android.gms.internal.ads.d0_2;

import consent.ConsentComponent;
import consent.ConsentInfo;
import consent.ConsentManager;

public final class ConsentTask implements Runnable {
    private final ConsentManager manager;
    private final q3.a_2 onSuccess;

    public ConsentTask(ConsentManager manager, Activity activity, d0_2 parameters, q3.a_2 onSuccess, q3.b_2 onFailure, int role, boolean debug) {
        this.manager = manager;
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        ConsentInfo info = (ConsentInfo) ((ConsentComponent) manager.component).get();
        info.c.c.set(new G2.n_2());
        info.c.d.set(new G2.k_2());
        info.privacyOptions = 3;
        G2.E_2.a.post(onSuccess::i);
    }
}
