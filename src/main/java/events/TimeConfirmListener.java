/*
 * Saves the time dialog's value when its button is pressed and shows it on the settings screen.
 */
package events;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.bravivia.slimcalvesworkout.ActivityWorkoutSetting;

import java.util.Locale;

public final class TimeConfirmListener implements DialogInterface.OnClickListener {
    private final ActivityWorkoutSetting activity;
    private final boolean isRestTime;

    public TimeConfirmListener(ActivityWorkoutSetting activity, TextView valueText, boolean isRestTime) {
        this.activity = activity;
        this.isRestTime = isRestTime;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int value = activity.dialogValue;
        // Same preferences file that Prefs uses; the flag picks the restTime or countDownTime key,
        // and apply writes in the background.
        activity.getApplicationContext().getSharedPreferences("7minworkoutPref", Context.MODE_PRIVATE).edit().putInt(isRestTime ? "restTime" : "countDownTime", value).apply();
        (isRestTime ? activity.restTimeText : activity.countDownText).setText(String.format(Locale.getDefault(), "%d sec", value));
    }
}
