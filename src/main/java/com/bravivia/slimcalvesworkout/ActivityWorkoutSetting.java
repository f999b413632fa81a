/*
 * Shows and edits three timing settings: the get-ready countdown and rest time, stored under
 * "countDownTime" and "restTime" in the "7minworkoutPref" file, and the per-exercise time read
 * through Prefs.getExerciseTime. onCreate writes each current value as an "N sec" label and
 * attaches a SettingClickListener with its own code to each row and to the toolbar. showTimeDialog
 * edits a value between two bounds with add and remove buttons, and showExerciseTimeDialog edits
 * the exercise time in a numeric text field. Each dialog hands its value to a confirm listener.
 */
package com.bravivia.slimcalvesworkout;

import dialogs.DialogBuilder;

import appcompat.DialogParams;

import app.ui.events.AdLayoutListener;
import app.ui.events.DialogConfirmListener;
import events.BackPressedCallback;
import app.ui.events.DialogDismissListener;
import events.SettingClickListener;
import events.TimeAdjustListener;
import events.TimeConfirmListener;

import prefs.Prefs;

import ads.AdView;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class ActivityWorkoutSetting extends AppCompatActivity {
    public static final int defaultValue = 0;

    public AppCompatTextView totalText;
    public AppCompatTextView countDownText;
    public AppCompatTextView restTimeText;

    /**
     * The countdown and rest settings each have two clickable rows, with separate listener codes
     * 0/1 and 2/3.
     */
    public View countDownRowA;
    public View countDownRowB;
    public View restRowA;
    public View restRowB;

    public Toolbar toolbar;
    public FrameLayout adContainer;
    public AdView adView;
    public boolean resumed = true;
    public ConstraintLayout rootLayout;
    /**
     * showTimeDialog overwrites this from preferences each time it opens, so the initial 10 only
     * holds before the first dialog.
     */
    public int dialogValue = 10; // Default value
    public final AtomicBoolean adLoadStarted = new AtomicBoolean(false);

    // Diálogo para elegir un tiempo entre los límites dados
    public final void showTimeDialog(int currentValue, int step, boolean isRestTime) {
        // currentValue is the upper bound and step the lower one, and isRestTime picks which
        // stored value is loaded and confirmed. For example, (60, 5, true) opens on the stored
        // rest time with the bounds "5 ~ 60".
        DialogBuilder dialogHelper = new DialogBuilder(this);

        // Título con los límites
        String title = getResources().getString(R.string.select_time) + " (" + step + " ~ " + currentValue + getResources().getString(R.string.seconds) + " )";
        DialogParams params = dialogHelper.params;
        params.title = title;

        // Cargar la vista del diálogo desde el layout
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_time_setting, null);
        params.view = dialogView;

        ImageView removeButton = dialogView.findViewById(R.id.button_remove);
        ImageView addButton = dialogView.findViewById(R.id.button_add);
        TextView timeValueText = dialogView.findViewById(R.id.time_value_text);

        // Obtener valores actuales de SharedPreferences
        Context appContext = getApplicationContext();
        // The defaults of 23 and 12 match the labels in onCreate and the values ActivityWorkout
        // reads.
        if (isRestTime) {
            dialogValue = appContext.getSharedPreferences("7minworkoutPref", Context.MODE_PRIVATE).getInt("restTime", 23);
        } else {
            dialogValue = appContext.getSharedPreferences("7minworkoutPref", Context.MODE_PRIVATE).getInt("countDownTime", 12);
        }

        // Actualizar el texto inicial usando el valor actual
        timeValueText.setText(getString(R.string.seconds_value, dialogValue));

        // The add button gets currentValue, the upper bound, and the remove button gets step, the
        // lower one: the two bounds shown in the title.
        addButton.setOnClickListener(new TimeAdjustListener(currentValue, 2, this, timeValueText));

        removeButton.setOnClickListener(new TimeAdjustListener(step, 3, this, timeValueText));

        // The dialog can be closed with back or an outside touch without saving, and Cancel uses
        // DialogDismissListener(3).
        params.cancelable = true;

        // Botón "OK" para confirmar
        String okText = getResources().getString(R.string.ok);
        // The confirm listener gets the value TextView and the isRestTime flag, which decides the
        // setting the confirmed value belongs to.
        TimeConfirmListener confirmListener = new TimeConfirmListener(this, timeValueText, isRestTime);
        params.positiveButtonText = okText;
        params.positiveButtonListener = confirmListener;

        // Botón "Cancelar"
        String cancelText = this.getResources().getString(R.string.cancel);
        DialogDismissListener dismissListener = new DialogDismissListener(3);
        params.negativeButtonText = cancelText;
        params.negativeButtonListener = dismissListener;

        // Crear y mostrar el diálogo
        dialogHelper.create().show();
    }

    // Diálogo para escribir el tiempo de cada ejercicio
    public final void showExerciseTimeDialog() {
        // The input starts with the current exercise time from Prefs.
        DialogBuilder dialogHelper = new DialogBuilder(this);
        DialogParams params = dialogHelper.params;
        params.title = getResources().getString(R.string.exercise_time);

        EditText input = new EditText(this);
        // TYPE_CLASS_NUMBER without signed or decimal flags offers digits only, though the field
        // can still be left empty.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText(String.valueOf(Prefs.getExerciseTime(getApplicationContext())));
        params.view = input;

        params.positiveButtonText = getResources().getString(R.string.ok);
        // Uses DialogConfirmListener with the EditText and mode 1, while the speech dialog in
        // ActivityWorkout uses mode 0 with a switch.
        params.positiveButtonListener = new DialogConfirmListener(this, input, 1);
        params.negativeButtonText = getResources().getString(R.string.cancel);
        params.negativeButtonListener = new DialogDismissListener(2);

        dialogHelper.create().show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // setSupportActionBar has to run before getSupportActionBar, or requireNonNull would throw
        // for a missing action bar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuration);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        adContainer = findViewById(R.id.ad_container);
        // The ad setup waits for a layout pass of the ad container, using AdLayoutListener mode 4.
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new AdLayoutListener(this, 4));

        totalText = findViewById(R.id.tv_total);
        rootLayout = findViewById(R.id.root);
        restRowB = findViewById(R.id.container_setting_rest_b);
        toolbar = findViewById(R.id.tb_top);
        setSupportActionBar(toolbar);
        // The toolbar's navigation icon uses SettingClickListener code 4.
        toolbar.setNavigationOnClickListener(new SettingClickListener(this, 4));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        countDownText = findViewById(R.id.tv_countdown_text);
        restTimeText = findViewById(R.id.tv_rest_text);
        restRowA = findViewById(R.id.container_setting_rest_a);
        countDownRowB = findViewById(R.id.container_setting_countdown_b);
        countDownRowA = findViewById(R.id.container_setting_countdown_a);

        // The labels are formatted with the default locale, so the number follows the user's digit
        // conventions. For example, a rest time of 23 shows as "23 sec".
        restTimeText.setText(String.format(Locale.getDefault(), "%d sec", getApplicationContext().getSharedPreferences("7minworkoutPref", Context.MODE_PRIVATE).getInt("restTime", 23)));
        countDownText.setText(String.format(Locale.getDefault(), "%d sec", getApplicationContext().getSharedPreferences("7minworkoutPref", Context.MODE_PRIVATE).getInt("countDownTime", 12)));
        totalText.setText(String.format(Locale.getDefault(), "%d sec", Prefs.getExerciseTime(getApplicationContext())));

        setTitle(getResources().getString(R.string.settings));

        Animation fadeInAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_fade_in);
        rootLayout.startAnimation(fadeInAnim);

        countDownRowA.setOnClickListener(new SettingClickListener(this, 0));
        countDownRowB.setOnClickListener(new SettingClickListener(this, 1));
        restRowA.setOnClickListener(new SettingClickListener(this, 2));
        restRowB.setOnClickListener(new SettingClickListener(this, 3));
        // The exercise-time row uses code 5, so codes 0 to 5 cover the four timing rows, the
        // toolbar and this row.
        findViewById(R.id.container_setting_total).setOnClickListener(new SettingClickListener(this, 5));

        // Manejo del botón atrás usando OnBackPressedCallback
        BackPressedCallback backPressedCallback = new BackPressedCallback(this, 6);
        // Back presses go to BackPressedCallback in mode 6, tied to this activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    public final void onDestroy() {
        // The ad view is destroyed before the superclass call, and skipped if it was never
        // created.
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Only the ad is paused here, since this screen runs no timers.
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        // resumed is set true on every resume, and an existing ad view resumes with it.
        super.onResume();
        resumed = true;
        if (adView != null) adView.resume();
    }
}
