/*
 * Runs one timed workout session. onCreate draws a random, non-repeating list of exercises from
 * the database, wires the views and click listeners, and opens with a get-ready countdown. Three
 * CountDownTimer fields share the timing work, and every start method calls cancelTimers first, so
 * only the timer it creates keeps ticking. showExercise and nextStep step through the exercises
 * list by exerciseIndex, refreshing the name, round label, image and spoken prompt. The last
 * nextStep call saves a history row and updates daily counters in the static SharedPreferences,
 * while the lifecycle methods pause the timers and release the player, speech engine and ad view.
 */
package com.bravivia.slimcalvesworkout;

import util.IndexPool;

import app.ui.events.AdLayoutListener;
import app.ui.events.AnimationEndListener;
import events.AppConstants;
import app.ui.events.BackKeyListener;
import events.BackPressedCallback;
import app.ui.events.DialogClickListener;
import app.ui.events.DialogConfirmListener;
import app.ui.events.DialogDismissListener;
import app.ui.events.MediaReleaseListener;
import app.ui.events.SpeechInitListener;
import app.ui.events.WorkoutClickListener;
import app.ui.events.WorkoutCountdownTimer;
import app.ui.events.WorkoutDismissListener;
import app.ui.events.ScreenLauncher;
import app.ui.events.WorkoutStateRunnable;

import prefs.Prefs;

import ads.AdView;

import model.Exercise;

import data.DatabaseManager;

import loader.ImageLoader;
import image.ImageRequest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class ActivityWorkout extends AppCompatActivity {
    /**
     * exerciseSeconds is reset to 0 by nextStep and startExerciseTimer. restSeconds keeps the
     * length last passed to startRest.
     */
    public int exerciseSeconds = 0;
    public int restSeconds = 0;
    /**
     * exerciseIndex selects the current step in exercises, and nextStep only increments it while
     * it is below size - 1. infoIndex is separate and picks the exercise that showExerciseInfo
     * shows.
     */
    public int exerciseIndex = 0;
    public int infoIndex = 0;

    /**
     * Each start method cancels all three timers before assigning its own, so at most one of these
     * is running after a start.
     */
    public CountDownTimer exerciseTimer = null;
    public CountDownTimer restTimer = null;
    public CountDownTimer countdownTimer = null;

    public ImageView startButton;
    public ImageView nextButton;
    public ImageView pauseButton;
    public ConstraintLayout bottomLayout;
    public ConstraintLayout contentLayout;
    public FrameLayout rootLayout;
    public Animation fadeAnimation;

    public DatabaseManager workoutDatabase;
    public MediaPlayer mediaPlayer;
    /**
     * Both values are seconds read in onCreate from the "7minworkoutPref" file, falling back to 12
     * and 23 when the keys are absent. The settings screen reads the same keys with the same
     * defaults.
     */
    public int countDownTime = 0;
    public int restTime = 0;
    /**
     * This is a raw list that holds Exercise objects, so every read casts back to Exercise.
     */
    public ArrayList exercises;
    public ArcProgress exerciseProgress;
    public ArcProgress restProgress;
    public TextView restText;
    public TextView exerciseNameText;
    public TextView roundText;
    public ImageView exerciseImage;
    public AdView adView;
    public int spokenSecond = 0;
    public int tickCount = 0;
    /**
     * Only startRest passes this value, as the timer's third argument. The countdown and exercise
     * timers are built with 1 and 0 there instead.
     */
    public final int tickIntervalMs = 1000; // Intervalo fijo: miliseconds
    public int completedSeconds = 0;
    /**
     * onCreate first sums the per-exercise durations in seconds into this field, then multiplies
     * by 1000. For example, three exercises at 30 s sum to 90, which becomes 90000.
     */
    public int totalDurationMs = 0; // Duración total planificada en milliseconds

    /**
     * onCreate formats this once with AppConstants.dateFormat, and nextStep stores it as the date
     * of the history row.
     */
    public String todayDate;
    public ImageView prevButton;
    public ImageView infoImage;
    public ImageView helpButton;
    public ImageView backButton;
    public TextView infoBodyText;
    public TextView totalCountText;
    public TextView infoTitleText;
    public boolean resumed = true;
    public TextToSpeech tts;
    public String language;
    public boolean voiceEnabled = true;
    public boolean ttsEnabled = false;
    public boolean hasPendingSound = true;
    public boolean hasPendingVibrate = true;
    public boolean hasPendingSwitch = true;
    /**
     * The first showExitDialog call sets this false, so later calls return at once until something
     * sets it true again.
     */
    public boolean canShowExitDialog = true;
    public ImageView imageSlot1;
    public ImageView imageSlot2;
    public ImageView imageSlot3;
    public final AtomicBoolean adLoadStarted = new AtomicBoolean(false);
    /**
     * The field is static and is assigned in onCreate. nextStep reads and writes it, so nextStep
     * depends on onCreate having run first.
     */
    public static SharedPreferences sharedPreferences;

    /**
     * Builds the voice-settings dialog, with its switch starting from Prefs.isSoundEnabled. The
     * Yes button gets a DialogConfirmListener holding the switch with mode 0, and Cancel gets
     * DialogDismissListener(1). Because the method is static and takes the Activity, any screen
     * can show it.
     */
    public static void showSpeechDialog(Activity activityContext) {
        AlertDialog.Builder speechDialogBuilder = new AlertDialog.Builder(activityContext);

        speechDialogBuilder.setTitle(activityContext.getResources().getString(R.string.voice_settings));

        LayoutInflater inflater = LayoutInflater.from(activityContext.getApplicationContext());

        View speechDialogView = inflater.inflate(R.layout.dialog_speech, null);

        speechDialogBuilder.setView(speechDialogView);

        TextView speechTextView = speechDialogView.findViewById(R.id.speech_text_view);
        speechTextView.setText(activityContext.getResources().getString(R.string.speech_info));

        // SwitchMaterial is a subclass of SwitchCompat, so the cast result fits the SwitchCompat
        // variable.
        SwitchCompat voiceSwitch = (SwitchMaterial) speechDialogView.findViewById(R.id.switch_voice);
        voiceSwitch.setChecked(Prefs.isSoundEnabled(activityContext));

        speechDialogBuilder.setPositiveButton(activityContext.getResources().getString(R.string.yes), new DialogConfirmListener(activityContext, voiceSwitch, 0));

        speechDialogBuilder.setNegativeButton(activityContext.getResources().getString(R.string.cancel), new DialogDismissListener(1));
        AlertDialog showSpeechDialog = speechDialogBuilder.create();
        showSpeechDialog.show();
    }

    /**
     * The null checks skip timers that were never created.
     */
    public final void cancelTimers() {
        if (restTimer != null) restTimer.cancel();
        if (countdownTimer != null) countdownTimer.cancel();
        if (exerciseTimer != null) exerciseTimer.cancel();
    }

    /**
     * Returns silently when the sound preference is off. A player is only created while the field
     * is null, so an existing player replays its own clip and type is ignored. Type 1 and type 2
     * each pick a clip, and any other value picks the chime. onStop and onDestroy release the
     * player and null the field, so the next call creates a new one.
     */
    public final void playSound(int type) {
        if (!Prefs.isSoundEnabled(getApplicationContext())) return;
        if (mediaPlayer == null) {
            Context context = getApplicationContext();
            if (type == 1) {
                mediaPlayer = MediaPlayer.create(context, R.raw.welp);
            } else if (type == 2) {
                mediaPlayer = MediaPlayer.create(context, R.raw.bubble);
            } else {
                mediaPlayer = MediaPlayer.create(context, R.raw.chime);
            }
            mediaPlayer.setOnCompletionListener(new MediaReleaseListener(this));
        }
        mediaPlayer.start();
    }

    /**
     * Shows the exercise arc, scaled to seconds, and hides the pause button during the get-ready
     * phase. For example, 12 gives an arc max of 12 and a 12000 ms timer.
     */
    public final void startCountdown(int seconds) {
        cancelTimers();
        restProgress.setVisibility(View.GONE);
        exerciseProgress.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
        exerciseProgress.setMax(seconds);
        countdownTimer = new WorkoutCountdownTimer((AppCompatActivity) this, seconds * 1000L, 1).start();
    }

    /**
     * Presents the exercise at index and starts the rest timer, using the configured exercise time
     * from Prefs as its length.
     */
    public final void showExercise(int index) {
        restText.setVisibility(View.VISIBLE);
        exerciseProgress.setVisibility(View.GONE);
        restProgress.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.VISIBLE);
        exerciseNameText.setText(((Exercise) exercises.get(index)).name);
        // The round label is 1-based, so index 0 of 10 exercises is formatted with 1 and 10.
        String round = getString(R.string.round, index + 1, exercises.size());
        roundText.setText(round);
        ImageRequest request = ImageLoader.with(exerciseImage);
        request.placeholder = R.drawable.ic_placeholder;
        request.scaleType = 2;
        request.load(AppConstants.imageBaseUrl + ((Exercise) exercises.get(index)).imageUrl);
        // Only German and Portuguese get a faster speech rate here. nextStep sets the rate back to
        // 1.0 for those two languages before it speaks.
        if (ttsEnabled && tts != null) {
            if (language.equals("de")) tts.setSpeechRate(1.5f);
            else if (language.equals("pt")) tts.setSpeechRate(1.3f);
        }
        startRest(Prefs.getExerciseTime(getApplicationContext()));
        nextButton.setEnabled(true);
    }

    /**
     * Fills the info panel for infoIndex: the title, a bulleted description, the position label
     * and the image.
     */
    public final void showExerciseInfo() {
        infoTitleText.setText(((Exercise) exercises.get(infoIndex)).name);
        // The description is split at every period, and String.split drops trailing empty pieces.
        // For example, "Stand up. Raise heels." gives "Stand up" and " Raise heels", and each
        // piece is bulleted and followed by two line separators.
        String[] sentences = ((Exercise) exercises.get(infoIndex)).description.split("\\.");
        StringBuilder formattedText = new StringBuilder();
        for (String sentence : sentences) {
            formattedText.append("• ").append(sentence).append(System.lineSeparator()).append(System.lineSeparator());
        }
        infoBodyText.setText(formattedText.toString());
        // Lets a description longer than the TextView scroll inside it.
        infoBodyText.setMovementMethod(new ScrollingMovementMethod());
        String count = getString(R.string.round, infoIndex + 1, exercises.size());
        totalCountText.setText(count);
        ImageRequest request = ImageLoader.with(infoImage);
        request.placeholder = R.drawable.ic_placeholder;
        request.scaleType = 2;
        request.load(AppConstants.imageBaseUrl + ((Exercise) exercises.get(infoIndex)).imageUrl);
    }

    /**
     * Moves to the next exercise while one remains; otherwise it ends the workout and records it.
     */
    public final void nextStep() {
        // With 10 exercises, indices 0 to 8 advance here. At index 9 the else branch runs.
        if (exerciseIndex < exercises.size() - 1) {
            playSound(1);
            exerciseIndex++;
            restProgress.setVisibility(View.GONE);
            exerciseProgress.setVisibility(View.VISIBLE);
            exerciseSeconds = 0;
            if (ttsEnabled && tts != null && (language.equals("de") || language.equals("pt"))) {
                tts.setSpeechRate(1.0f);
            }
            // Anunciar por voz el descanso y el siguiente ejercicio
            if (ttsEnabled && Prefs.isSoundEnabled(getApplicationContext())) {
                // Speech needs both ttsEnabled, which starts false, and the sound preference. The
                // phrase is picked by the device language code, and "es" and "pt" share one
                // Spanish phrase. QUEUE_FLUSH drops anything still being spoken.
                switch (language) {
                    case "de":
                        tts.speak(restTime + " " + "Sekunden Pause für" + " " + ((Exercise) exercises.get(exerciseIndex)).name, TextToSpeech.QUEUE_FLUSH, null, null);
                        break;
                    case "fr":
                        tts.speak(restTime + " " + "secondes de repos pour" + " " + ((Exercise) exercises.get(exerciseIndex)).name, TextToSpeech.QUEUE_FLUSH, null, null);
                        break;
                    case "es":
                    case "pt":
                        tts.speak(restTime + " " + "segundos de descanso para" + " " + ((Exercise) exercises.get(exerciseIndex)).name, TextToSpeech.QUEUE_FLUSH, null, null);
                        break;
                    case "it":
                        tts.speak(restTime + " " + "secondi di riposo per" + " " + ((Exercise) exercises.get(exerciseIndex)).name, TextToSpeech.QUEUE_FLUSH, null, null);
                        break;
                    case "zh":
                        tts.speak(restTime + " 秒休息时间 " + ((Exercise) exercises.get(exerciseIndex)).name, TextToSpeech.QUEUE_FLUSH, null, null);
                        break;
                    case "zh-Hant":
                        tts.speak(restTime + " 秒休息時間 " + ((Exercise) exercises.get(exerciseIndex)).name, TextToSpeech.QUEUE_FLUSH, null, null);
                        break;
                    default:
                        tts.speak(restTime + " " + "seconds rest for" + " " + ((Exercise) exercises.get(exerciseIndex)).name, TextToSpeech.QUEUE_FLUSH, null, null);
                        break;
                }
            }
            // The rest period runs on the exercise timer for restTime seconds, and starting it
            // cancels the other timers.
            startExerciseTimer(restTime);
            exerciseNameText.setText(((Exercise) exercises.get(exerciseIndex)).name);
            roundText.setText(getResources().getString(R.string.rest));
            restText.setText(getResources().getString(R.string.tip_element));
            ImageRequest request = ImageLoader.with(exerciseImage);
            request.placeholder = R.drawable.ic_placeholder;
            request.scaleType = 2;
            request.load(AppConstants.imageBaseUrl + ((Exercise) exercises.get(exerciseIndex)).imageUrl);
            nextButton.setEnabled(true);
        } else {
            cancelTimers();
            // Guardar el entrenamiento en el historial
            long duration = Math.min(completedSeconds, totalDurationMs);
            // A writable database is opened for this single insert and closed right after. With
            // CONFLICT_REPLACE, a row that breaks a uniqueness constraint replaces the existing
            // one.
            workoutDatabase.database = workoutDatabase.helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("duration", Long.valueOf(duration));
            values.put("date", todayDate);
            workoutDatabase.database.insertWithOnConflict("tbl_history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (workoutDatabase.database != null) {
                workoutDatabase.database.close();
            }

            // Actualizar entrenos_hoy y dias_completados
            int entrenosHoy = sharedPreferences.getInt("entrenos_hoy", 0) + 1;
            // dias_completados only grows when entrenos_hoy reaches exactly 3. A fourth finish on
            // the same count therefore adds no further day, and nothing in this method resets
            // entrenos_hoy.
            sharedPreferences.edit().putInt("entrenos_hoy", entrenosHoy).apply();
            if (entrenosHoy == 3) {
                int diasCompletados = sharedPreferences.getInt("dias_completados", 0) + 1;
                sharedPreferences.edit().putInt("dias_completados", diasCompletados).apply();
            }

            // Passes three WorkoutStateRunnable instances, with codes 0, 1 and 2, to the
            // ScreenLauncher singleton.
            ScreenLauncher.getInstance(this).launch(this,
                    new WorkoutStateRunnable(this, 0),
                    new WorkoutStateRunnable(this, 1),
                    new WorkoutStateRunnable(this, 2)
            );
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The order of steps matters here. The preferences, language and speech engine are set
        // before the exercise list is built, and the list is filled before the first exercise is
        // shown and the countdown starts.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout);
        // The display stays on while the timers run.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        rootLayout = findViewById(R.id.root_layout);
        // The ad setup waits for a global layout pass of the root view, using AdLayoutListener
        // mode 3.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new AdLayoutListener(this, 3));

        // The package name plus "_preferences" is the file name Android uses for default shared
        // preferences.
        sharedPreferences = getSharedPreferences(this.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        language = Locale.getDefault().getLanguage();
        // The speech engine starts asynchronously and reports to SpeechInitListener. Until then,
        // every speech call is guarded by ttsEnabled.
        tts = new TextToSpeech(this, new SpeechInitListener(this));
        workoutDatabase = DatabaseManager.getInstance(getApplicationContext());
        Calendar calendar = Calendar.getInstance();
        mediaPlayer = null;
        todayDate = AppConstants.dateFormat.format(calendar.getTime());
        exercises = new ArrayList();
        ArrayList<Exercise> exerciseList = workoutDatabase.getExercises();
        // If the database returns no exercises, the list stays empty and the total stays 0.
        if (!exerciseList.isEmpty()) {
            // Draws exercises without repeats. The pool's int[] holds candidate indices, and
            // count marks how many are still unpicked.
            IndexPool indexPool = new IndexPool(exerciseList.size() - 1);
            for (int i = 0; i < AppConstants.exerciseCount; i++) {
                // Tomar un índice al azar de los que quedan; -1 cuando no queda ninguno
                int remaining = indexPool.count;
                int pickedIndex;
                if (remaining <= 0) {
                    pickedIndex = -1;
                } else {
                    // Math.random is in [0, 1), so slot falls in 0 to remaining - 1. For example,
                    // remaining 5 and 0.73 give slot 3. The pick is then swapped to the last
                    // unpicked position and count shrinks, which puts it outside the range that
                    // later draws use.
                    int slot = (int) (Math.random() * remaining);
                    int[] indices = indexPool.data;
                    pickedIndex = indices[slot];
                    int last = indexPool.count - 1;
                    indices[slot] = indices[last];
                    indexPool.count = last;
                    indices[last] = pickedIndex;
                }
                Exercise exercise = exerciseList.get(pickedIndex);
                // The current exercise-time preference replaces the duration on each drawn
                // Exercise.
                exercise.duration = Prefs.getExerciseTime(getApplicationContext()); // Usar duración configurable
                exercises.add(exercise);
                totalDurationMs += ((Exercise) exercises.get(i)).duration;
            }
        }
        totalDurationMs *= 1000; // Convertir a milliseconds
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_fade_in);
        ConstraintLayout bottomContainer = findViewById(R.id.layout_workout);
        infoBodyText = findViewById(R.id.tv_info_body);
        totalCountText = findViewById(R.id.tv_total_count);
        TextView event = findViewById(R.id.tv_event);
        infoTitleText = findViewById(R.id.tv_info_title);
        backButton = findViewById(R.id.iv_back);
        helpButton = findViewById(R.id.btn_help);
        prevButton = findViewById(R.id.iv_prev);
        infoImage = findViewById(R.id.iv_event);
        bottomLayout = findViewById(R.id.container_bottom);
        exerciseProgress = findViewById(R.id.progress_exercise);
        restProgress = findViewById(R.id.progress_rest);
        restText = findViewById(R.id.tv_rest);
        roundText = findViewById(R.id.tv_round);
        exerciseNameText = findViewById(R.id.tv_exercise_name);
        startButton = findViewById(R.id.iv_start);
        nextButton = findViewById(R.id.iv_next);
        pauseButton = findViewById(R.id.iv_pause);
        imageSlot3 = findViewById(R.id.position_3);
        exerciseImage = findViewById(R.id.iv_exercise_img);
        imageSlot2 = findViewById(R.id.position_2);
        imageSlot1 = findViewById(R.id.position_1);
        contentLayout = findViewById(R.id.container_content);
        fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_fade_in);
        fadeAnimation.setAnimationListener(new AnimationEndListener(this, 1));
        contentLayout.startAnimation(fadeAnimation);
        // Reads the countdown and rest lengths once per launch, so a change made in settings
        // applies the next time this screen is created.
        countDownTime = getApplicationContext().getSharedPreferences("7minworkoutPref", Context.MODE_PRIVATE).getInt("countDownTime", 12);
        restTime = getApplicationContext().getSharedPreferences("7minworkoutPref", Context.MODE_PRIVATE).getInt("restTime", 23);
        if (exercises != null) {
            exerciseNameText.setText(((Exercise) exercises.get(exerciseIndex)).name);
            roundText.setText(getResources().getString(R.string.get_ready));
            ImageRequest request = ImageLoader.with(exerciseImage);
            request.placeholder = R.drawable.ic_placeholder;
            request.scaleType = 2;
            request.load(AppConstants.imageBaseUrl + ((Exercise) exercises.get(exerciseIndex)).imageUrl);
            Glide.with(this).asDrawable().load(R.drawable.gray_white_ripple).into(imageSlot3);
            Glide.with(this).asDrawable().load(R.drawable.ic_pause).into(pauseButton);
            Glide.with(this).asDrawable().load(R.drawable.ic_start).into(startButton);
            Glide.with(this).asDrawable().load(R.drawable.ic_skip_next).into(nextButton);
            Glide.with(this).asDrawable().load(R.drawable.circle_cream).into(imageSlot1);
            Glide.with(this).asDrawable().load(R.drawable.ic_play_lesson).into(imageSlot2);
            Glide.with(this).asDrawable().load(R.drawable.ic_skip_previous).into(prevButton);
            Glide.with(this).asDrawable().load(R.drawable.ic_arrow_back_black).into(backButton);
            Glide.with(this).asDrawable().load(R.drawable.ic_help).into(helpButton);
            // Marks the workout active, hides the tip text and starts the get-ready countdown of
            // countDownTime seconds.
            Prefs.setWorkoutActive(this, true);
            restText.setVisibility(View.GONE);
            startCountdown(countDownTime);
        }
        // Each view gets a WorkoutClickListener with its own code: 6 start, 7 pause, 8 next, 1
        // previous, 3 back and 4 help, plus codes 0, 2 and 5 for the image slots.
        startButton.setOnClickListener(new WorkoutClickListener(this, 6));
        pauseButton.setOnClickListener(new WorkoutClickListener(this, 7));
        nextButton.setOnClickListener(new WorkoutClickListener(this, 8));
        imageSlot3.setOnClickListener(new WorkoutClickListener(this, 0));
        prevButton.setOnClickListener(new WorkoutClickListener(this, 1));
        imageSlot1.setOnClickListener(new WorkoutClickListener(this, 2));
        backButton.setOnClickListener(new WorkoutClickListener(this, 3));
        helpButton.setOnClickListener(new WorkoutClickListener(this, 4));
        imageSlot2.setOnClickListener(new WorkoutClickListener(this, 5));

        BackPressedCallback backPressedCallback = new BackPressedCallback(this, 5);
        // Back presses are routed to BackPressedCallback in mode 5, tied to this activity's
        // lifecycle.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override // Overridden to release resources when the activity stops
    public final void onStop() {
        // The player is released and nulled here, so playSound recreates it after the activity
        // comes back.
        super.onStop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override // Overridden to ensure proper cleanup when the activity is destroyed
    public final void onDestroy() {
        // Stops speech before shutdown, frees the player, and cancels the timers so no tick runs
        // after destruction. The ad view is destroyed before the superclass call.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        cancelTimers();
        AdView callbacks = adView;
        if (callbacks != null) {
            callbacks.destroy();
        }
        super.onDestroy();
    }

    /**
     * Drives restProgress, scaled to seconds, and records the length in restSeconds.
     */
    public final void startRest(int seconds) {
        cancelTimers();
        restSeconds = seconds;
        restProgress.setMax(seconds);
        restTimer = new WorkoutCountdownTimer(this, seconds * 1000L, (long) tickIntervalMs).start();
    }

    /**
     * Resets exerciseSeconds and scales exerciseProgress to seconds before the timer starts.
     */
    public final void startExerciseTimer(int seconds) {
        cancelTimers();
        exerciseProgress.setMax(seconds);
        exerciseSeconds = 0;
        exerciseTimer = new WorkoutCountdownTimer((AppCompatActivity) this, seconds * 1000L, 0).start();
    }

    public final void showExitDialog() {
        if (!canShowExitDialog) return;
        canShowExitDialog = false;
        // Clicking the visible pause button pauses the session the same way the user would, and
        // the cancel that follows stops any timer that is still left.
        if (pauseButton.getVisibility() == View.VISIBLE) pauseButton.performClick();
        cancelTimers();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.exit_workout));
        builder.setPositiveButton(getResources().getString(R.string.leave_workout), new DialogClickListener(this, 0));
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogClickListener(this, 1));
        builder.setOnKeyListener(new BackKeyListener(1));
        builder.setOnDismissListener(new WorkoutDismissListener(this));
        // The dialog is not cancelable, so touching outside it does nothing. Key events go to
        // BackKeyListener(1), and the two buttons use DialogClickListener codes 0 and 1.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public final void onPause() {
        // The ad pauses first, then the timers are paused or cancelled.
        if (adView != null) adView.pause();
        // Pausing by click gives the same state change as a manual pause; otherwise the timers are
        // just cancelled.
        if (pauseButton.getVisibility() == View.VISIBLE) pauseButton.performClick();
        else cancelTimers();
        // Shows the exit dialog when neither start nor pause is visible, for example during the
        // countdown, where startCountdown hides pause.
        if (startButton.getVisibility() != View.VISIBLE && pauseButton.getVisibility() != View.VISIBLE) showExitDialog();
        // Stops any speech in progress so the prompt does not continue while the screen is paused.
        if (tts != null && tts.isSpeaking()) tts.stop();
        super.onPause();
    }

    @Override
    public final void onResume() {
        // resumed is set true on every resume, and a loaded ad view resumes with it.
        super.onResume();
        resumed = true;
        if (adView != null) adView.resume();
    }
}
