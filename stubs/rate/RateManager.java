// Stand-in for android-rate's AppRate: the prompt thresholds, the application context and the dialog options.
package rate;

import android.content.Context;

import options.RateOptions;

public final class RateManager {
    public static volatile RateManager instance;
    public int installDays, launchTimes, remindInterval;
    public final Object context, options = new RateOptions();

    public RateManager(Context context) {
        this.context = context.getApplicationContext();
    }
}
