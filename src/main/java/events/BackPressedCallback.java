/*
 * Handles back presses for several screens, chosen by mode. Home asks before exiting, the workout
 * screen hands off to its own stop handling, and every other mode finishes the activity.
 */
package events;

import android.app.AlertDialog;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.events.DialogClickListener;
import app.ui.events.WorkoutClickListener;

import com.bravivia.slimcalvesworkout.ActivityWorkout;
import com.bravivia.slimcalvesworkout.R;

public final class BackPressedCallback extends OnBackPressedCallback {
    /**
     * 0 calendar, 1 dialog, 2 exercise list, 3 home, 4 settings, 5 workout, 6 workout settings.
     */
    private final int mode;
    public final AppCompatActivity activity;

    public BackPressedCallback(AppCompatActivity activity, int mode) {
        // Starts enabled, so the dispatcher routes back presses to it once it is added.
        super(true);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        switch (mode) {
            case 3:
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.exit_app)
                        .setPositiveButton(R.string.yes, new DialogClickListener(this, 3))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                return;
            case 5:
                // Runs WorkoutClickListener's mode 0 action directly, passing no view.
                new WorkoutClickListener((ActivityWorkout) activity, 0).onClick(null);
                return;
            default:
                activity.finish();
        }
    }
}
