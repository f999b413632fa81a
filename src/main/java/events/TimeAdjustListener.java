/*
 * Plus or minus button in ActivityWorkoutSetting's time dialog; it moves the activity's shared
 * dialogValue by one second within a bound.
 */
package events;

import android.view.View;
import android.widget.TextView;

import com.bravivia.slimcalvesworkout.ActivityWorkoutSetting;
import com.bravivia.slimcalvesworkout.R;

public final class TimeAdjustListener implements View.OnClickListener {
    /**
     * Mode 2 adds a second up to bound; any other mode removes one down to bound.
     */
    private final int bound;
    private final int mode;
    private final ActivityWorkoutSetting activity;
    private final TextView valueText;

    public TimeAdjustListener(int bound, int mode, ActivityWorkoutSetting activity, TextView valueText) {
        this.bound = bound;
        this.mode = mode;
        this.activity = activity;
        this.valueText = valueText;
    }

    @Override
    public void onClick(View view) {
        // In mode 2 bound is a ceiling, and in any other mode it is a floor; at 60 with bound 60,
        // a plus tap leaves the value at 60.
        if (mode == 2) {
            if (activity.dialogValue < bound) activity.dialogValue++;
        } else if (activity.dialogValue > bound) {
            activity.dialogValue--;
        }
        // The text is refreshed on every tap, even when the bound stopped the change.
        valueText.setText(activity.getString(R.string.seconds_value, activity.dialogValue));
    }
}
