package app.ui.events;

import com.bravivia.slimcalvesworkout.ActivityHome;

/** Holds a reference to the home activity. */
public final class HomeHolder {

    public final ActivityHome home;

    /**
     * Plain holder; the reference is fixed at construction and never replaced.
     */
    public HomeHolder(ActivityHome home) {
        this.home = home;
    }
}
