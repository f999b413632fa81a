/*
 * Deferred home screen actions, either posted to a Handler or passed to ScreenLauncher, with mode
 * picking the action. Modes 0, 1 and 4 start the workout, exercise list and calendar screens, and
 * mode 2 hides the consent dialog. Mode 3 and any other value dismiss the exit dialog if it is
 * showing and set the static exitDialogDismissed. The default branch also loads the home banner
 * when AdLayoutListener has already claimed the load but skipped it because the dialog was open.
 */
package app.ui.events;

import android.content.Intent;

import com.bravivia.slimcalvesworkout.ActivityCalendar;
import com.bravivia.slimcalvesworkout.ActivityExerciseList;
import com.bravivia.slimcalvesworkout.ActivityHome;
import com.bravivia.slimcalvesworkout.ActivityWorkout;

/** Deferred actions for the home screen. */
public final class HomeRunnable implements Runnable {

    public final int mode;
    public final ActivityHome home;

    public HomeRunnable(ActivityHome home, int mode) {
        this.mode = mode;
        this.home = home;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // ActivityHome
                ActivityHome ah = this.home;
                boolean initialized = ActivityHome.firebaseInitialized;
                ah.startActivity(new Intent(ah.getApplicationContext(), ActivityWorkout.class));
                break;
            }
            case 1: {
                // ActivityHome
                ActivityHome ah = this.home;
                boolean initialized = ActivityHome.firebaseInitialized;
                ah.startActivity(new Intent(ah.getApplicationContext(), ActivityExerciseList.class));
                break;
            }
            case 2: {
                // ActivityHome
                ActivityHome ah = this.home;
                boolean initialized = ActivityHome.firebaseInitialized;
                ah.hideConsentDialog();
                break;
            }
            case 3: {
                // ActivityHome
                ActivityHome ah = this.home;
                // The null and isShowing checks make this do nothing when the dialog was never
                // created or was already dismissed; exitDialogDismissed is then left unchanged.
                if (ah.exitDialog != null && ah.exitDialog.isShowing()) {
                    ah.exitDialog.dismiss();
                    ActivityHome.exitDialogDismissed = true;
                }
                break;
            }
            case 4: {
                // ActivityHome
                boolean initialized = ActivityHome.firebaseInitialized;
                ActivityHome ah = this.home;
                ah.startActivity(new Intent(ah.getApplicationContext(), ActivityCalendar.class));
                break;
            }
            default: {
                // ActivityHome
                ActivityHome ah = this.home;
                if (ah.exitDialog == null || !ah.exitDialog.isShowing()) return;
                ah.exitDialog.dismiss();
                ActivityHome.exitDialogDismissed = true;
                // loadingFlag is set after loading so that AdLayoutListener mode 1 and later runs
                // of this branch do not load a second banner.
                if (ah.adLoadStarted.get() && ActivityHome.exitDialogDismissed && !ActivityHome.loadingFlag) {
                    ah.loadBannerAd();
                    ActivityHome.loadingFlag = true;
                }
                break;
            }
        }
    }
}
