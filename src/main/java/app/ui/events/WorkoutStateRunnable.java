/*
 * Applies one of three state changes to the workout screen when run, chosen by mode. Mode 0 turns
 * sound and speech on, plays sound 3, shows a dialog that cannot be cancelled, built from stored
 * training counts, and enables the controls. Mode 1 releases any media player, turns sound and
 * speech off and disables the same five controls. Any other mode only stops speech in progress.
 */
package app.ui.events;

import prefs.Prefs;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.bravivia.slimcalvesworkout.ActivityWorkout;
import com.bravivia.slimcalvesworkout.R;

import java.util.Locale;

/**
 * Utilizado por {@link ActivityWorkout} para actualizar el estado de
 * los botones y la voz.
 */
public final class WorkoutStateRunnable implements Runnable {
    private final int mode;
    private final ActivityWorkout workout;

    public WorkoutStateRunnable(ActivityWorkout workout, int mode) {
        this.mode = mode;
        this.workout = workout;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
            {
                SharedPreferences sharedPreferences = ActivityWorkout.sharedPreferences;
                // Writes the stored preference as well as the in-memory flag, so the timers'
                // Prefs.isSoundEnabled checks see the change.
                Prefs.setSoundEnabled(workout, true);
                workout.ttsEnabled = true;
                workout.playSound(3);
                // Dialogo mostrando que no se pueden realizar entrenamientos
                AlertDialog.Builder builder = new AlertDialog.Builder(workout);
                builder.setTitle(workout.getResources().getString(R.string.txt_block));
                builder.setCancelable(false);
                int entrenosHoy = ActivityWorkout.sharedPreferences.getInt("entrenos_hoy", 0);
                int diasCompletados = ActivityWorkout.sharedPreferences.getInt("dias_completados", 0);
                // Uses 30 days when no total is stored. Because the division is done in double, a
                // stored 0 gives Infinity or NaN rather than an exception.
                int totalDias = ActivityWorkout.sharedPreferences.getInt("total_dias_entrenamiento", 30);
                // With 12 of 30 days completed this is 40.0, which is formatted below as "40.00%".
                double porcentaje = ((double) diasCompletados / totalDias) * 100;
                String msg;
                String txt;
                // More than 3 trainings today shows the progress message. From 0 to 2 it shows how
                // many are left, and at exactly 3 none are left, so the progress message is used
                // again.
                if (entrenosHoy > 3) {
                    // Locale.US keeps a period as the decimal separator on every device.
                    txt = String.format(Locale.US, "%.2f%%", porcentaje);
                    msg = workout.getString(R.string.txt_block_msg, txt, diasCompletados, totalDias);
                    SpannableString spannableString = new SpannableString(msg);
                    // The resource text must contain the inserted percentage, or indexOf returns
                    // -1 and the span range is out of bounds.
                    int startIndex = msg.indexOf(txt);
                    int endIndex = startIndex + txt.length();
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    String diasCompletadosTotal = diasCompletados + "/" + totalDias;
                    // The day fraction, for example "12/30", is found by its first occurrence in
                    // the message and made bold the same way.
                    int startIndex2 = msg.indexOf(diasCompletadosTotal);
                    int endIndex2 = startIndex2 + diasCompletadosTotal.length();
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setMessage(spannableString);
                } else {
                    // With 1 training done today this is "2", shown bold and black between the
                    // info text and the trainings-left text.
                    String maxTrainings = String.valueOf(3 - entrenosHoy);
                    // Si aun quedan entrenamientos disponibles hoy
                    if (3 - entrenosHoy > 0) {
                        SpannableString spannableString = new SpannableString(maxTrainings);
                        StyleSpan styleSpanBold = new StyleSpan(Typeface.BOLD);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
                        spannableString.setSpan(styleSpanBold, 0, maxTrainings.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(colorSpan, 0, maxTrainings.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setMessage(TextUtils.concat(workout.getResources().getString(R.string.txt_general_info), " ", spannableString, " ", workout.getResources().getString(R.string.txt_train_left)));
                    } else {
                        txt = String.format(Locale.US, "%.2f%%", porcentaje);
                        msg = workout.getString(R.string.txt_block_msg, txt, diasCompletados, totalDias);
                        SpannableString spannableString = new SpannableString(msg);
                        int startIndex = msg.indexOf(txt);
                        int endIndex = startIndex + txt.length();
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        String daysTrained = diasCompletados + "/" + totalDias;
                        int startIndexDays = msg.indexOf(daysTrained);
                        int endIndexDays = startIndexDays + daysTrained.length();
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndexDays, endIndexDays, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setMessage(spannableString);
                    }
                }

                // Boton de reinicio
                builder.setPositiveButton(workout.getResources().getString(R.string.btnText_Refresh), new DialogClickListener(workout, 2));
                // Because the dialog cannot be cancelled, its positive button, handled by
                // DialogClickListener mode 2, is the only way to close it.
                builder.show();

                // Enables the same five controls that mode 1 disables, so the two lists must stay
                // identical.
                workout.startButton.setEnabled(true);
                workout.nextButton.setEnabled(true);
                workout.imageSlot3.setEnabled(true);
                workout.pauseButton.setEnabled(true);
                workout.imageSlot1.setEnabled(true);
                return;
            }
            case 1:
            {
                SharedPreferences sharedPreferences = ActivityWorkout.sharedPreferences;
                // Elimina el sonido si existia
                if (workout.mediaPlayer != null) {
                    // The player is released and nulled so that MediaReleaseListener and later
                    // checks find no old player.
                    workout.mediaPlayer.release();
                    workout.mediaPlayer = null;
                }
                workout.ttsEnabled = false;
                // Stores sound as off, so the timer ticks stay silent even if ttsEnabled is set
                // again.
                Prefs.setSoundEnabled(workout, false);
                workout.startButton.setEnabled(false);
                workout.nextButton.setEnabled(false);
                workout.imageSlot3.setEnabled(false);
                workout.pauseButton.setEnabled(false);
                workout.imageSlot1.setEnabled(false);
                return;
            }
            default:
            {
                // The null check lets this mode run before the speech engine exists, and only
                // speech that is playing is stopped.
                if (workout.tts != null && workout.tts.isSpeaking()) {
                    workout.tts.stop();
                }
                return;
            }
        }
    }
}
