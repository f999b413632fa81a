/*
 * Handles taps on the home screen. Mode 0 is used while dialogDismissed is true: it requests
 * consent, initializes Firebase if needed, stores ppcy=1, shows the loading bar and hides the
 * consent dialog 8 seconds later. Modes 1 to 5 open calendar, workout, exercise list, settings and
 * workout settings, and act only when lockFlag and resumed are both true. Modes 1 to 3 pass a
 * HomeRunnable that starts the screen to ScreenLauncher, while modes 4 and 5 start it directly.
 * Any other mode opens the consent privacy options.
 */
package app.ui.events;

import consent.ConsentComponent;
import consent.ConsentInfo;
import consent.ConsentManager;

import tasks.ConsentTask;

import D2.d_2;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.ads.d0_2;
import com.bravivia.slimcalvesworkout.ActivityHome;
import com.bravivia.slimcalvesworkout.ActivitySetting;
import com.bravivia.slimcalvesworkout.ActivityWorkoutSetting;

import java.util.concurrent.Executor;

/** Click listener for ActivityHome UI elements. */
public final class HomeClickListener implements View.OnClickListener {

    public final int mode;
    public final ActivityHome home;

    public HomeClickListener(ActivityHome home, int mode) {
        this.mode = mode;
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // ActivityHome
                ActivityHome ah = this.home;
                // Clearing dialogDismissed first means a second tap does nothing until the flag is
                // set again.
                if (ah.dialogDismissed) {
                    ah.dialogDismissed = false;
                    if (!ah.formPending) ah.requestConsent();
                    if (!ActivityHome.firebaseInitialized) ah.initFirebase();
                    ActivityHome.prefsEditor.putInt("ppcy", 1).apply();
                    ah.loadingBar.setVisibility(View.VISIBLE);
                    // HomeRunnable mode 2 hides the consent dialog 8000 ms later on the main
                    // thread, whether or not consent has finished by then.
                    new Handler(Looper.getMainLooper())
                            .postDelayed(new HomeRunnable(ah, 2), 8000L);
                }
                break;
            }
            case 1: {
                // ActivityHome
                ActivityHome ah = this.home;
                // lockFlag is false while an AnimationEndListener mode 0 animation runs, so taps
                // during it are dropped. Clearing resumed allows only one launch until resumed is
                // set again.
                if (!ah.lockFlag || !ah.resumed) return;
                ah.resumed = false;
                ScreenLauncher.getInstance(ah).launch(ah, new HomeRunnable(ah, 4), null, null);
                break;
            }
            case 2: {
                // ActivityHome
                ActivityHome ah = this.home;
                if (!ah.lockFlag || !ah.resumed) return;
                ah.resumed = false;
                ScreenLauncher.getInstance(ah).launch(ah, new HomeRunnable(ah, 0), null, null);
                break;
            }
            case 3: {
                // ActivityHome
                ActivityHome ah = this.home;
                if (!ah.lockFlag || !ah.resumed) return;
                ah.resumed = false;
                ScreenLauncher.getInstance(ah).launch(ah, new HomeRunnable(ah, 1), null, null);
                break;
            }
            case 4: {
                // ActivityHome
                boolean initialized = ActivityHome.firebaseInitialized;
                ActivityHome ah = this.home;
                if (!ah.lockFlag || !ah.resumed) return;
                ah.resumed = false;
                ah.startActivity(new Intent(ah.getApplicationContext(), ActivitySetting.class));
                break;
            }
            case 5: {
                // ActivityHome
                boolean initialized = ActivityHome.firebaseInitialized;
                ActivityHome ah = this.home;
                if (!ah.lockFlag || !ah.resumed) return;
                ah.resumed = false;
                ah.startActivity(new Intent(ah.getApplicationContext(), ActivityWorkoutSetting.class));
                break;
            }
            default: {
                // ActivityHome: show the privacy options form
                ActivityHome ah = this.home;
                // Privacy options are offered only while the consent button is visible, which
                // ConsentResultHandler ties to consent status 3.
                if (ah.consentButton.getVisibility() != View.VISIBLE) return;
                ConsentResultHandler resultHandler = new ConsentResultHandler(ah, 0);
                G2.m_2 formManager = (G2.m_2) ((ConsentComponent) ConsentManager.getInstance(ah).w).get();
                G2.E_2.a();
                ConsentInfo consentState = (ConsentInfo) ((ConsentComponent) ConsentManager.getInstance(ah).component).get();
                // Each outcome that shows no form posts a G2.l_2 wrapping resultHandler, each with
                // its own int, to G2.E_2.a instead of calling the handler here.
                if (consentState == null) {
                    G2.E_2.a.post(new G2.l_2(resultHandler, 0));
                } else if (consentState.c.c.get() != null || consentState.b() == 2) {
                    if (consentState.b() == 2) {
                        G2.E_2.a.post(new G2.l_2(resultHandler, 2));
                    } else {
                        G2.k_2 form = (G2.k_2) formManager.d.get();
                        if (form == null) {
                            G2.E_2.a.post(new G2.l_2(resultHandler, 3));
                        } else {
                            form.a(ah, resultHandler);
                            d_2 task = new d_2(formManager, 3);
                            formManager.b.execute(task);
                        }
                    }
                } else {
                    // In every other state, case 1 is posted first. Then, if d() is true, a new
                    // consent information update may be queued.
                    G2.E_2.a.post(new G2.l_2(resultHandler, 1));
                    if (consentState.d()) {
                        boolean retryInProgress;
                        // The retry state is read under consentState.e's lock. When no retry is
                        // running, c(true) is called, the update is queued on component.executor, and the
                        // method returns before the warning.
                        synchronized (consentState.e) {
                            retryInProgress = consentState.g;
                        }
                        if (!retryInProgress) {
                            consentState.c(true);
                            d0_2 requestParams = consentState.requestParameters;
                            e4.c_2 successListener = new e4.c_2(consentState, 7);
                            B4.g_2 failureListener = new B4.g_2(consentState, 7);
                            ConsentManager component = consentState.manager;
                            ConsentTask updateTask = new ConsentTask(component, ah, requestParams, successListener, failureListener, 1, false);
                            ((Executor) component.executor).execute(updateTask);
                            return;
                        }
                    }
                    // Reached when d() is false or a retry is already running; the warning logs
                    // both conditions.
                    Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentState.d() + ", retryRequestIsInProgress=" + consentState.e());
                }
                break;
            }
        }
    }
}
