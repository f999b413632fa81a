// Stand-in for Google Mobile Ads' initialization job: runs the manager's initialization on the executor that got it.
package jobs;

import android.content.Context;

import mobileads.MobileAdsManager;

public final class InitTask implements Runnable {
    private final MobileAdsManager manager;
    private final Context context;

    public InitTask(MobileAdsManager manager, int role, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.startInitialization(context);
    }
}
