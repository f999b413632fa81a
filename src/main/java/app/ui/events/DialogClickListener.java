/*
 * Dialog button handler for the workout and home screens, with mode picking the action. Mode 0
 * closes the workout screen only while it is resumed. Mode 1 re-enables the workout buttons and,
 * if a switch is pending, continues either by clicking the visible start button or by restarting
 * the countdown from spokenSecond. Mode 2 closes the workout screen without any check, and any
 * other mode finishes the home activity together with the activities below it in its task
 * affinity.
 */
package app.ui.events;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import com.bravivia.slimcalvesworkout.ActivityHome;
import com.bravivia.slimcalvesworkout.ActivityWorkout;

import events.BackPressedCallback;

/** Click listener for dialog buttons that performs different actions. */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * target is cast per mode: ActivityWorkout for 0 to 2, otherwise a BackPressedCallback whose
     * activity is ActivityHome. A wrong type throws ClassCastException.
     */
    public final int mode;
    public final Object target;

    public DialogClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                // ActivityWorkout
                ActivityWorkout aw = (ActivityWorkout) target;
                // Repeated clicks do nothing: the first one clears resumed, so later ones return
                // before dismiss and finish.
                if (!aw.resumed) return;
                aw.resumed = false;
                dialog.dismiss();
                aw.finish();
                break;
            }
            case 1: {
                // ActivityWorkout
                ActivityWorkout aw = (ActivityWorkout) target;
                aw.nextButton.setEnabled(true);
                aw.startButton.setEnabled(true);
                if (aw.hasPendingSwitch) {
                    if (aw.startButton.getVisibility() == View.VISIBLE) aw.startButton.performClick();
                    else aw.startCountdown(aw.spokenSecond);
                }
                dialog.dismiss();
                break;
            }
            case 2: {
                // ActivityWorkout
                SharedPreferences sp = ActivityWorkout.sharedPreferences;
                Activity act = (ActivityWorkout) target;
                dialog.dismiss();
                act.finish();
                break;
            }
            default: {
                // Closes the app from the home screen
                ((ActivityHome) ((BackPressedCallback) target).activity).finishAffinity();
                break;
            }
        }
    }
}
