/*
 * Runs once the ads SDK reports that setup is done; adapterStatus is ignored.
 */
package events;

import app.ui.events.HomeRunnable;

import com.bravivia.slimcalvesworkout.ActivityHome;

import mobileads.OnInitializationCompleteListener;

import java.util.Map;

/** Marks mobile ads initialized and lets the home screen place its banner. */
public final class InitCompleteListener implements OnInitializationCompleteListener {
    private final ActivityHome home;

    public InitCompleteListener(ActivityHome home) {
        this.home = home;
    }

    @Override
    public void onInitializationComplete(Map<String, Object> adapterStatus) {
        // The flag is set before posting, so the queued HomeRunnable already sees it, and the post
        // moves that work to the main thread.
        ActivityHome.adsInitialized = true;
        EventCenter.of(home).post(new HomeRunnable(home, 5));
    }
}
