package app.ui.events;

import android.app.Activity;
import android.content.Context;

/** Gate before a new screen: without an interstitial to show, the continuation runs at once. */
public final class ScreenLauncher {
    private static ScreenLauncher instance;

    public static synchronized ScreenLauncher getInstance(Context context) {
        if (instance == null) instance = new ScreenLauncher();
        return instance;
    }

    /** onAdShown and onAdClosed run only around a shown ad, so they stay unused here. */
    public void launch(Activity activity, Runnable next, Runnable onAdShown, Runnable onAdClosed) {
        next.run();
    }
}
