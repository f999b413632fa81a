/*
 * Runs every timed phase of the workout screen and the home screen's reset clock as one
 * CountDownTimer whose behaviour is picked by an integer mode. Modes 0 and 1 count a phase down on
 * the workout, speak the last three seconds and a start word, and on finish play sound 2 and show
 * the exercise at exerciseIndex. Mode 2 tracks the remaining seconds and a running elapsed total
 * shown in restText, and calls nextStep when it finishes. Any other mode shows the remaining time
 * on the home screen, then clears the daily training count and starts a new timer. Ticks and
 * finishes talk to the rest of the app only by writing fields on the target activity.
 */
package app.ui.events;

import model.Exercise;
import prefs.Prefs;

import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;

import androidx.appcompat.app.AppCompatActivity;

import com.bravivia.slimcalvesworkout.ActivityHome;
import com.bravivia.slimcalvesworkout.ActivityWorkout;
import com.bravivia.slimcalvesworkout.R;

import java.util.Locale;

/**
 * Gestiona las cuentas regresivas del entrenamiento y de la pantalla de inicio.
 */
public final class WorkoutCountdownTimer extends CountDownTimer {

    /**
     * Modes 0, 1 and 2 need the target to be an ActivityWorkout and any other value needs an
     * ActivityHome, because both callbacks cast to those types.
     */
    private final int mode;
    private final AppCompatActivity target;

    /**
     * Always uses mode 2 with an interval the caller chooses, whereas the other constructor fixes
     * the interval at one second.
     */
    public WorkoutCountdownTimer(ActivityWorkout workout, long totalTimeInMillis, long interval) {
        super(totalTimeInMillis, interval);
        this.mode = 2;
        this.target = workout;
    }

    @Override
    public final void onFinish() {
        switch (this.mode) {
            case 0:
            {
                ActivityWorkout wk = (ActivityWorkout) this.target;
                // Arms the flag that mode 0's onTick checks before speaking the start word at zero
                // seconds, so that word is spoken at most once for each arming.
                wk.hasPendingSound = true;
                wk.playSound(2);
                // Mostrar ejercicio actual
                wk.showExercise(wk.exerciseIndex);
                return;
            }
            case 1:
            {
                ActivityWorkout wk = (ActivityWorkout) this.target;
                // Sonido de inicio del ejercicio
                wk.playSound(2);
                // Pendiente anunciar el inicio por voz
                wk.hasPendingVibrate = true;
                // Mostrar ejercicio actual
                wk.showExercise(wk.exerciseIndex);
                return;
            }
            case 2:
            {
                ActivityWorkout wk = (ActivityWorkout) this.target;
                // Hands control back to the workout to choose what comes next, and the timer does
                // nothing more.
                wk.nextStep();
                return;
            }
            default:
            {
                ActivityHome.prefs.edit().putInt("entrenos_hoy", 0).apply();
                // The reset count and the reset time are stored as two separate edits, each
                // applied asynchronously.
                ActivityHome.prefs.edit().putLong("LastRestartTime", System.currentTimeMillis()).apply();
                ((ActivityHome)this.target).startRestartTimer(); // Activa una nueva cuenta regresiva
                return;
            }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.mode) {
            case 0:
            {
                // Integer division floors the value, so 4500 ms left gives 4 and 900 ms left gives
                // 0. The spoken countdown therefore covers only 3, 2 and 1.
                int seconds = (int) (millisUntilFinished / 1000);
                ActivityWorkout wk = (ActivityWorkout) this.target;
                wk.exerciseSeconds = seconds;
                // Cuenta en voz alta los ultimos segundos
                if (seconds < 4 && seconds != 0) {
                    // Both the engine flag and the stored preference must allow speech, and
                    // QUEUE_FLUSH cuts off any earlier number still being spoken.
                    if (wk.ttsEnabled && Prefs.isSoundEnabled(wk.getApplicationContext())) {
                        wk.tts.speak(String.valueOf(wk.exerciseSeconds), TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                // Cuenta terminada
                } else if (seconds == 0 && wk.ttsEnabled && wk.hasPendingSound && Prefs.isSoundEnabled(wk.getApplicationContext())) {
                    // Dependiendo del idioma
                    String text;
                    // Uses the same codes as the voice locale, and an unknown code speaks the
                    // English word.
                    switch (wk.language) {
                        case "fr":  text = "partez"; break;
                        case "es":
                        case "pt":
                            text = "vamos";
                            break;
                        case "de":  text = "los"; break;
                        case "zh":
                        case "zh-Hant":
                            text = "走!";
                            break;
                        case "it": text = "via"; break;
                        default:    text = "go"; break;
                    }
                    wk.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
                    // Cleared so that a second tick that also floors to zero does not repeat the
                    // word.
                    wk.hasPendingSound = false;
                }
                // Actualiza la barra de progreso
                wk.tickCount = wk.exerciseSeconds;
                // The bar follows the remaining whole seconds down to zero. WorkoutClickListener
                // passes tickCount to startExerciseTimer when it resumes, so a paused timer
                // restarts from this value.
                wk.exerciseProgress.setProgress(wk.tickCount);
                return;
            }
            case 1:
            {
                int seconds = (int) (millisUntilFinished / 1000);
                ActivityWorkout wk = (ActivityWorkout) this.target;
                // WorkoutClickListener passes spokenSecond to startCountdown when the info panel
                // closes, so this count resumes from the last tick.
                wk.spokenSecond = seconds;

                // Descanso de X segundos
                if (wk.ttsEnabled && seconds == (wk.countDownTime - 2)) {
                    // Si tiene activada la opcion
                    if (Prefs.isSoundEnabled(wk.getApplicationContext())) {
                        // Dependiendo del idioma
                        StringBuilder str = new StringBuilder();
                        // The announcement fires on the tick whose floored seconds equal
                        // countDownTime minus 2. With countDownTime 10 that is the tick showing 8,
                        // and the sentence starts with 8, followed by the name of the exercise at
                        // exerciseIndex.
                        switch (wk.language) {
                            case "fr":
                                wk.tts.speak(str.append(wk.spokenSecond).append(" secondes de repos pour ").append(((Exercise) wk.exercises.get(wk.exerciseIndex)).name).toString(), TextToSpeech.QUEUE_FLUSH, null, null);
                                break;
                            case "es":
                            case "pt":
                                wk.tts.speak(str.append(wk.spokenSecond).append(" segundos de descanso para ").append(((Exercise) wk.exercises.get(wk.exerciseIndex)).name).toString(), TextToSpeech.QUEUE_FLUSH, null, null);
                                break;
                            case "de":
                                wk.tts.speak(str.append(wk.spokenSecond).append(" Sekunden Pause für ").append(((Exercise) wk.exercises.get(wk.exerciseIndex)).name).toString(), TextToSpeech.QUEUE_FLUSH, null, null);
                                break;
                            case "zh":
                                wk.tts.speak(str.append(wk.spokenSecond).append(" 秒休息时间 ").append(((Exercise) wk.exercises.get(wk.exerciseIndex)).name).toString(), TextToSpeech.QUEUE_FLUSH, null, null);
                                break;
                            case "zh-Hant":
                                wk.tts.speak(str.append(wk.spokenSecond).append(" 秒休息時間 ").append(((Exercise) wk.exercises.get(wk.exerciseIndex)).name).toString(), TextToSpeech.QUEUE_FLUSH, null, null);
                                break;
                            case "it":
                                wk.tts.speak(str.append(wk.spokenSecond).append(" secondi di riposo per ").append(((Exercise) wk.exercises.get(wk.exerciseIndex)).name).toString(), TextToSpeech.QUEUE_FLUSH, null, null);
                                break;
                            default:
                                wk.tts.speak(str.append(wk.spokenSecond).append(" seconds rest for ").append(((Exercise) wk.exercises.get(wk.exerciseIndex)).name).toString(), TextToSpeech.QUEUE_FLUSH, null, null);
                                break;
                        }
                    }
                }

                // Cuenta en voz alta los ultimos segundos
                if (wk.spokenSecond < 4 && wk.spokenSecond != 0) {
                    // Values 3, 2 and 1 are spoken as in mode 0, and both the preference and the
                    // engine flag must allow it.
                    if (Prefs.isSoundEnabled(wk.getApplicationContext())) {
                        if (wk.ttsEnabled) wk.tts.speak(String.valueOf(wk.spokenSecond), TextToSpeech.QUEUE_FLUSH, null, null);
                    }

                // Cuenta terminada
                } else if (wk.spokenSecond == 0 && Prefs.isSoundEnabled(wk.getApplicationContext())) {
                    // hasPendingVibrate is set by a mode-1 onFinish, so the start word here is
                    // spoken only after such a timer has finished and armed it.
                    if (wk.ttsEnabled && wk.hasPendingVibrate) {
                        // Dependiendo del idioma
                        String text;
                        switch (wk.language) {
                            case "fr":  text = "partez"; break;
                            case "es":
                            case "pt":
                                text = "vamos";
                                break;
                            case "de":  text = "los"; break;
                            case "zh":  text = "走!"; break;
                            case "zh-Hant": text = "走!"; break;
                            case "it":  text = "via"; break;
                            default:    text = "go"; break;
                        }
                        wk.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
                        // Cleared after speaking so the word is said once for each arming.
                        wk.hasPendingVibrate = false;
                    }
                }
                // Actualiza barra de progreso
                wk.exerciseProgress.setProgress(wk.spokenSecond);
                return;
            }
            case 2:
            {
                ActivityWorkout wk = (ActivityWorkout) this.target;
                // restSeconds is the number of remaining whole seconds, and WorkoutClickListener
                // hands it to startRest when it resumes.
                wk.restSeconds = (int) (millisUntilFinished / 1000);
                // Dice en voz alta los segundos restantes
                if (wk.ttsEnabled && Prefs.isSoundEnabled(wk.getApplicationContext())) {
                    // When the remaining seconds equal the stored exercise time, for example 30
                    // and 30, the number is queued after the speech already playing. Every other
                    // non-negative value cuts in with QUEUE_FLUSH.
                    if (wk.restSeconds == Prefs.getExerciseTime(wk.getApplicationContext())) {
                        wk.tts.speak(String.valueOf(wk.restSeconds), TextToSpeech.QUEUE_ADD, null, null);
                    } else if (wk.restSeconds >= 0) {
                        wk.tts.speak(String.valueOf(wk.restSeconds), TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                }

                // Actualiza la barra de progreso
                if (wk.restSeconds >= 0) wk.restProgress.setProgress(wk.restSeconds);
                // Adds the interval to the running total on every tick, so with a 1000 ms interval
                // five ticks give 5000, which TimeFormat then formats.
                int time = wk.completedSeconds + wk.tickIntervalMs;
                wk.completedSeconds = time;
                // The label stops updating once the running total passes totalDurationMs, so it
                // never shows more than the total.
                if (time <= wk.totalDurationMs) {
                    wk.restText.setText(wk.getString(R.string.txt_rest2, TimeFormat.format(time), TimeFormat.format(wk.totalDurationMs)));
                }
                return;
            }
            default:
            {
                ActivityHome home = (ActivityHome) this.target;
                // Splits the remaining milliseconds into clock fields, with hours wrapping at 24.
                // For example, 3,723,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3723 % 60 = 3
                // seconds, shown as 01:02:03.
                long hours = millisUntilFinished / (1000 * 60 * 60) % 24;
                long minutes = millisUntilFinished / (1000 * 60) % 60;
                long seconds = millisUntilFinished / 1000 % 60;
                home.titleText.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds));
                // Reads the stored count on every tick and rewrites counterText only when it
                // differs from initialDay, so the text follows changes such as the reset in
                // onFinish.
                int nuevoValor = ActivityHome.prefs.getInt("entrenos_hoy", 0);
                if (nuevoValor != home.initialDay) {
                    home.initialDay = nuevoValor;

                    // Formats the count against a fixed limit of 3, the same limit
                    // WorkoutStateRunnable uses for trainings left.
                    String txt = home.getString(R.string.txt_try_again, nuevoValor, 3);

                    String fullMessageLeft = home.getString(R.string.txt_trainings) + " " + txt;

                    home.counterText.setText(fullMessageLeft);
                }
                return;
            }
        }
    }

    /**
     * Ticks once per second, and the target must match the mode as described for the mode field.
     */
    public WorkoutCountdownTimer(AppCompatActivity target, long totalTimeInMillis, int mode) {
        super(totalTimeInMillis, 1000L);
        this.mode = mode;
        this.target = target;
    }
}
