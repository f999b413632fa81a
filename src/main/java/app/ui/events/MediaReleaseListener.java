package app.ui.events;

import android.media.MediaPlayer;

import com.bravivia.slimcalvesworkout.ActivityWorkout;

/**
 * Libera el MediaPlayer de la actividad cuando termina la reproducción.
 */
public final class MediaReleaseListener implements MediaPlayer.OnCompletionListener {

    private final ActivityWorkout workout;

    public MediaReleaseListener(ActivityWorkout workout) {
        this.workout = workout;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // The player may already have been released and nulled elsewhere. Nulling it here keeps
        // that check from releasing it twice.
        if (workout.mediaPlayer != null) {
            workout.mediaPlayer.release();

            workout.mediaPlayer = null; // Ensure it's not reused
        }
    }
}
