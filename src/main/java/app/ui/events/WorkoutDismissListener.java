package app.ui.events;

import android.content.DialogInterface;

import com.bravivia.slimcalvesworkout.ActivityWorkout;

/**
 * Maneja la escucha de eventos para el descarte de diálogos.
 */
public final class WorkoutDismissListener implements DialogInterface.OnDismissListener {

    private final ActivityWorkout workout;

    /**
     * Constructor para inicializar la referencia a ActivityWorkout.
     *
     * @param workout La instancia de ActivityWorkout que contiene este listener.
     */
    public WorkoutDismissListener(ActivityWorkout workout) {
        this.workout = workout;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The flag is set on every dismissal, by button or by back, so it is restored however the
        // dialog closes.
        workout.canShowExitDialog = true;
    }
}
