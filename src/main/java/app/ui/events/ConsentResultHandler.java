/*
 * Handles the outcome of a consent form step for the home screen, receiving an error object that
 * is null when there is no error. Mode 0 only shows the error's message as a short toast. Any
 * other mode hides the consent dialog, records consentDone, and shows a non-cancelable rate dialog
 * only while the static pendingFlag is false. It then initializes ads if requests are allowed and
 * matches the privacy option views to the consent status, keeping the ocultar_consent preference
 * in step with them.
 */
package app.ui.events;

import appcompat.DialogParams;

import dialogs.DialogBuilder;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.bravivia.slimcalvesworkout.ActivityHome;
import com.bravivia.slimcalvesworkout.R;

/** Handles the outcome of the consent form flow. */
public final class ConsentResultHandler {

    public final int mode;
    public final ActivityHome home;

    public ConsentResultHandler(ActivityHome home, int mode) {
        this.mode = mode;
        this.home = home;
    }

    public final void handleResult(A0.a_2 error) {
        switch (mode) {
            case 0: {
                // ActivityHome
                boolean initialized = ActivityHome.firebaseInitialized;
                ActivityHome ah = home;
                if (error != null) Toast.makeText(ah.getApplicationContext(), error.s, Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                // ActivityHome
                ActivityHome ah = home;
                boolean initialized = ActivityHome.firebaseInitialized;
                ah.hideConsentDialog();
                ActivityHome.consentDone = true;
                Log.d("wtd", "wtd");
                // pendingFlag is set before the dialog is created, so a result that arrives while
                // the activity is finishing also blocks later results from showing it.
                if (!ActivityHome.pendingFlag) {
                    ActivityHome.pendingFlag = true;
                    if (!ah.isFinishing()) {
                        DialogBuilder dialogBuilder = new DialogBuilder(ah);
                        View inflate = LayoutInflater.from(ah).inflate(R.layout.dialog_rate, null);
                        DialogParams params = (DialogParams) dialogBuilder.params;
                        params.view = inflate;
                        params.cancelable = false;
                        ah.exitDialog = dialogBuilder.create();
                        if (!ah.isFinishing()) ah.exitDialog.show();
                        // HomeRunnable mode 3 dismisses the dialog 8000 ms later if it is still
                        // showing and sets exitDialogDismissed, which the home banner load waits
                        // for.
                        new Handler(Looper.getMainLooper()).postDelayed(new HomeRunnable(ah, 3), 8000L);
                    }
                }
                if (ah.consentInfo.canRequestAds()) ah.initMobileAds();
                // Consent status 3 shows the privacy option views and any other status hides them.
                // ocultar_consent records whether they are hidden, and the early breaks skip the
                // update when the stored value already matches.
                if (ah.consentInfo.b() == 3) {
                    if (!ActivityHome.prefs.getBoolean("ocultar_consent", false)) break;
                    ah.consentIcon.setVisibility(View.VISIBLE);
                    ah.consentText.setVisibility(View.VISIBLE);
                    ah.consentButton.setVisibility(View.VISIBLE);
                    ActivityHome.prefsEditor.putBoolean("ocultar_consent", false).apply();
                } else {
                    if (ActivityHome.prefs.getBoolean("ocultar_consent", false)) break;
                    ah.consentIcon.setVisibility(View.INVISIBLE);
                    ah.consentText.setVisibility(View.INVISIBLE);
                    ah.consentButton.setVisibility(View.INVISIBLE);
                    ActivityHome.prefsEditor.putBoolean("ocultar_consent", true).apply();
                }
                break;
            }
        }
    }
}
