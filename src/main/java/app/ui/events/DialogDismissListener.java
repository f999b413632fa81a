/*
 * Dialog button handler that only dismisses the dialog the button belongs to. Every mode does
 * this, differing only in which static field it reads first, so any int is accepted and no value
 * changes the outcome.
 */
package app.ui.events;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.bravivia.slimcalvesworkout.ActivityWorkout;
import com.bravivia.slimcalvesworkout.ActivityWorkoutSetting;

/** Click listener that dismisses a dialog. */
public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final int mode;

    public DialogDismissListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                dialog.dismiss();
                break;
            }
            case 1: {
                // ActivityWorkout
                SharedPreferences sp = ActivityWorkout.sharedPreferences;
                dialog.dismiss();
                break;
            }
            case 2: {
                // ActivityWorkoutSetting
                int def = ActivityWorkoutSetting.defaultValue;
                dialog.dismiss();
                break;
            }
            default: {
                // ActivityWorkoutSetting
                int def = ActivityWorkoutSetting.defaultValue;
                dialog.dismiss();
                break;
            }
        }
    }
}
