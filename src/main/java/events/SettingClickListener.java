/*
 * Maps taps on the workout-setting rows and the toolbar to ActivityWorkoutSetting actions by mode.
 */
package events;

import android.view.View;

import com.bravivia.slimcalvesworkout.ActivityWorkoutSetting;

public final class SettingClickListener implements View.OnClickListener {
    /**
     * 0 and 1 countdown rows, 2 and 3 rest rows, 5 the exercise-time row, any other value the toolbar's up arrow.
     */
    private final int mode;
    private final ActivityWorkoutSetting activity;

    public SettingClickListener(ActivityWorkoutSetting activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
            case 1:
                // Both countdown rows open the same dialog with arguments 30, 5 and false; the
                // rest rows below use 60, 10 and true.
                activity.showTimeDialog(30, 5, false);
                return;
            case 2:
            case 3:
                activity.showTimeDialog(60, 10, true);
                return;
            case 5:
                activity.showExerciseTimeDialog();
                return;
            default:
                // Mode 4 also lands here, since only 0 to 3 and 5 have their own cases.
                activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
