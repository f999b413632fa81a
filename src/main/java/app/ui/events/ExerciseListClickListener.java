/*
 * Handles taps on the exercise list screen. It either opens the workout screen or goes back
 * through the activity's back dispatcher, which runs enabled back callbacks before the default
 * behaviour.
 */
package app.ui.events;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravivia.slimcalvesworkout.ActivityExerciseList;
import com.bravivia.slimcalvesworkout.ActivityWorkout;

/** Click listener for ActivityExerciseList. */
public final class ExerciseListClickListener implements View.OnClickListener {

    public final int mode;
    public final ActivityExerciseList activity;

    /**
     * Mode 0 opens the workout screen; any other value calls the back dispatcher's onBackPressed().
     */
    public ExerciseListClickListener(ActivityExerciseList activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // ActivityExerciseList
                if (activity.refreshAdapter) {
                    activity.refreshAdapter = false;
                    activity.startActivity(new Intent(activity.getApplicationContext(), ActivityWorkout.class));
                }
                break;
            }
            default: {
                // ActivityExerciseList
                RecyclerView recyclerView = activity.recyclerView;
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
        }
    }
}
