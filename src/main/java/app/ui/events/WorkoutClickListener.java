package app.ui.events;

import android.view.View;

import com.bravivia.slimcalvesworkout.ActivityWorkout;

/**
 * Procesa los clics de los botones de la pantalla de entrenamiento según el modo indicado.
 */
public final class WorkoutClickListener implements View.OnClickListener {
    /**
     * Mode picks the button behaviour: 0 exit, 1 close the message, 2 open exercise info, 3 and 4
     * move through the info, 5 options, 6 start, 7 pause. Any other value runs the skip branch in
     * default.
     */
    private final int mode;
    private final ActivityWorkout workout;

    public WorkoutClickListener(ActivityWorkout workout, int mode) {
        this.mode = mode;
        this.workout = workout;
    }


    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
            {
                // Si el boton de salida esta activo
                if (workout.imageSlot3.isEnabled()) {
                    // Start and next are disabled before pausing, so neither can restart a timer
                    // while the exit dialog is open.
                    workout.nextButton.setEnabled(false); // Desactivar el boton
                    workout.startButton.setEnabled(false);
                    // Si se esta ejecutando un ejercicio
                    if (workout.pauseButton.getVisibility() == View.VISIBLE) {
                        workout.pauseButton.performClick(); // Hace clic con el boton de pausa
                    } else { // Si se esta descansando
                        workout.cancelTimers();
                    }

                    workout.showExitDialog(); // Muestra el cuadro de dialogo con las opciones para salir
                }
                return;
            }
            case 1:
            {
                // Desactiva el mensaje
                workout.bottomLayout.setVisibility(View.GONE);
                // Si no se esta ejecutando un ejercicio ni descanso
                if (workout.startButton.getVisibility() != View.VISIBLE && workout.pauseButton.getVisibility() != View.VISIBLE) {
                    // This runs only when neither start nor pause is visible, meaning the
                    // pre-exercise countdown was interrupted. It resumes from spokenSecond, the
                    // last second that countdown stored.
                    workout.startCountdown(workout.spokenSecond); // Iniciar la cuenta regresiva
                }
                // Voice and hasPendingSwitch are re-armed here because mode 2 needs both before it
                // will open the info panel again.
                workout.voiceEnabled = true;
                workout.hasPendingSwitch = true;
                workout.nextButton.setEnabled(true);
                workout.startButton.setEnabled(true);
                return;
            }
            case 2:
            {
                // si se esta ejecutando un ejercicio y salto pendiente
                if (workout.imageSlot1.isEnabled() && workout.voiceEnabled && workout.hasPendingSwitch) {
                    // The flag is cleared first, so repeated taps cannot reopen the panel until
                    // mode 1 sets it back.
                    workout.hasPendingSwitch = false;
                    workout.nextButton.setEnabled(false); // Desactivar el boton
                    workout.startButton.setEnabled(false);
                    // Si el ejercicio se esta ejecutando
                    if (workout.pauseButton.getVisibility() == View.VISIBLE) {
                        workout.pauseButton.performClick(); // Hace clic con el boton de pausa
                    } else { // Si se esta descansando
                        workout.cancelTimers();
                    }

                    workout.bottomLayout.setVisibility(View.VISIBLE); // Muestra el mensaje
                    workout.voiceEnabled = false;
                    // Mostrar informacion del ejercicio actual
                    workout.infoIndex = workout.exerciseIndex;
                    // Browsing starts at the current exercise. Modes 3 and 4 keep infoIndex within
                    // 0..size-1.
                    workout.showExerciseInfo();
                }
                return;
            }
            case 3:
            {
                // On an empty list size-1 is -1, so the index never moves.
                if (workout.infoIndex < workout.exercises.size() - 1) {
                    workout.infoIndex++; // Siguiente
                    workout.showExerciseInfo();
                }
                return;
            }
            case 4:
            {
                if (workout.infoIndex > 0) {
                    workout.infoIndex--; // Anterior
                    workout.showExerciseInfo();
                }
                return;
            }
            case 5:
            {
                // voiceEnabled is false while the info panel is shown by mode 2, so options are
                // ignored until mode 1 runs.
                if(workout.voiceEnabled) ActivityWorkout.showSpeechDialog(workout);
                return;
            }
            case 6:
            {
                if (workout.startButton.isEnabled()) { // Boton pulsable
                    workout.startButton.setVisibility(View.GONE); // Ocultar Iniciar
                    workout.pauseButton.setVisibility(View.VISIBLE); // Mostrar Pausa
                    // Si la barra de ejercio es visible
                    if (workout.exerciseProgress.getVisibility() == View.VISIBLE) {
                        // The visibility of exerciseProgress tells an exercise from a rest. Each
                        // resumes from tickCount or restSeconds, the values the timers store on
                        // every tick.
                        workout.startExerciseTimer(workout.tickCount); // Iniciar timer de ejercicio
                    } else {
                        workout.startRest(workout.restSeconds); // Iniciar timer de descanso
                    }
                }
                return;
            }
            case 7:
            {
                if (workout.pauseButton.isEnabled()) { // Boton clickable
                    workout.startButton.setVisibility(View.VISIBLE); // Mostrar iniciar
                    workout.pauseButton.setVisibility(View.GONE); // Ocultar Pausa
                    // Si la barra de ejercios es visible
                    if (workout.exerciseProgress.getVisibility() == View.VISIBLE) {
                        if (workout.exerciseTimer != null) {
                            workout.exerciseTimer.cancel();
                        }
                        // Returning here leaves the rest timer untouched while an exercise is
                        // running.
                        return;
                    }
                    // Detener el timer de descanso
                    if (workout.restTimer != null) {
                        workout.restTimer.cancel();
                    }
                }
                return;
            }
            default:
            {
                if (workout.nextButton.isEnabled()) { // Boton clickable
                    workout.cancelTimers(); // Cancelar los timers activos
                    workout.nextButton.setEnabled(false); // Desactiva el boton
                    if (workout.startButton.getVisibility() == View.VISIBLE) { // Cambia el boton Start por Pause
                        workout.startButton.setVisibility(View.GONE); // Ocultar Start
                        workout.pauseButton.setVisibility(View.VISIBLE); // Mostrar Pause
                    }

                    // Si la barra de ejercio es visible
                    if (workout.exerciseProgress.getVisibility() == View.VISIBLE) {
                        // During an exercise, the exercise at exerciseIndex is shown again. During
                        // a rest, nextStep advances instead.
                        workout.showExercise(workout.exerciseIndex);
                    } else { // Pasa al siguiente ejercicio
                        workout.nextStep();
                    }
                }
                return;
            }
        }
    }
}
