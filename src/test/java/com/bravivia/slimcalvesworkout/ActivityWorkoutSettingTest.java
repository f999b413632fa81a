/*
 * Tests for the workout timing settings screen. The countdown and rest rows open AlertDialogs with
 * + and - buttons, and the exercise time row opens a dialog holding a text field. A positive press
 * writes the "7minworkoutPref" shared preferences, and the screen then shows the new value. The
 * traces show defaults of 12 s countdown, 23 s rest and 30 s exercise, and bounds of 5 to 30 and
 * 10 to 60 seconds. One test ends by running ActivityWorkout to show that the stored times drive
 * its phase timing.
 */
package com.bravivia.slimcalvesworkout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import ads.AdView;
import prefs.Prefs;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ActivityWorkoutSettingTest {
    private ActivityWorkoutSetting a;
    /**
     * The test writes and checks restTime and countDownTime in this file directly, so it names the
     * same file the activity uses.
     */
    private final SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("7minworkoutPref", 0);

    @After
    public void reset() {
        // Clears the static ad flag that bannerInAdContainer sets, so later tests start without a
        // banner.
        ActivityHome.adsInitialized = false;
    }

    private ActivityWorkoutSetting build() {
        return a = Robolectric.buildActivity(ActivityWorkoutSetting.class).setup().get();
    }

    /**
     * Advances the main looper clock by s seconds and runs every task due by then. idle(0) runs
     * only tasks that are already due.
     */
    private static void idle(int s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // Opens a row's dialog, taps + and - as given, returns the dialog.
    private AlertDialog open(int row, int... taps) {
        a.findViewById(row).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Taps run in the order given, before the caller reads the value.
        for (int t : taps) d.findViewById(t).performClick();
        return d;
    }

    private static String value(AlertDialog d) {
        return ((TextView) d.findViewById(R.id.time_value_text)).getText().toString();
    }

    private static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        // Android posts the dialog's dismissal to the main looper, so idle(0) lets it and any
        // posted refresh run before the asserts.
        idle(0);
    }

    @Test
    public void showsStoredTimesAndUpAndBackClose() {
        // Only restTime is stored, so the other two rows show their defaults of 12 and 30.
        p.edit().putInt("restTime", 40).apply();
        build();
        assertEquals("40 sec", text(R.id.tv_rest_text));
        assertEquals("12 sec", text(R.id.tv_countdown_text));
        assertEquals("30 sec", text(R.id.tv_total));
        ViewGroup bar = a.findViewById(R.id.tb_top);
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        assertTrue(a.isFinishing());
        // A fresh activity is built for back because the first one is already finishing.
        build().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void timeDialogsAdjustWithinBoundsStoreOrCancel() {
        build();
        // The countdown dialog is opened here through the _a container and later through _b. Both
        // open the same dialog.
        AlertDialog d = open(R.id.container_setting_countdown_a);
        assertEquals("Select time (5 ~ 30 sec )", shadowOf(d).getTitle().toString());
        assertEquals("12", value(d));
        d.findViewById(R.id.button_add).performClick();
        assertEquals("13", value(d));
        press(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals(13, p.getInt("countDownTime", 0));
        assertEquals("13 sec", text(R.id.tv_countdown_text));

        // One tap on - takes the rest default from 23 to 22. Cancel then leaves restTime absent
        // from the prefs and the row still showing 23.
        d = open(R.id.container_setting_rest_b, R.id.button_remove);
        assertEquals("Select time (10 ~ 60 sec )", shadowOf(d).getTitle().toString());
        assertEquals("22", value(d));
        press(d, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(d.isShowing());
        assertFalse(p.contains("restTime"));
        assertEquals("23 sec", text(R.id.tv_rest_text));

        // The prefs are changed without rebuilding, so each dialog reads the stored value when it
        // opens. + at 60 stays at 60 and - at 5 stays at 5, while steps away from a bound still
        // move: 60 - 1 = 59 and 5 + 1 = 6.
        p.edit().putInt("restTime", 60).putInt("countDownTime", 5).apply();
        assertEquals("60", value(open(R.id.container_setting_rest_a, R.id.button_add)));
        assertEquals("59", value(open(R.id.container_setting_rest_a, R.id.button_remove)));
        assertEquals("5", value(open(R.id.container_setting_countdown_b, R.id.button_remove)));
        assertEquals("6", value(open(R.id.container_setting_countdown_b, R.id.button_add)));
    }

    // Opens the exercise-time dialog, checks its title and starting value, types value, presses which.
    private AlertDialog exerciseTime(String shown, String value, int which) {
        AlertDialog d = open(R.id.container_setting_total);
        assertEquals("Exercise time", shadowOf(d).getTitle().toString());
        // The dialog's custom view is the EditText itself.
        EditText in = (EditText) shadowOf(d).getView();
        assertEquals(shown, in.getText().toString());
        in.setText(value);
        press(d, which);
        return d;
    }

    @Test
    public void exerciseTimeDialogStoresOrCancelsAndWorkoutUsesStoredTimes() {
        build();
        // After saving, the row uses the "N seconds" format instead of the "30 sec" shown at
        // start.
        exerciseTime("30", "50", DialogInterface.BUTTON_POSITIVE);
        assertEquals(50, Prefs.getExerciseTime(a));
        assertEquals("50 seconds", text(R.id.tv_total));
        exerciseTime("50", "45", DialogInterface.BUTTON_POSITIVE);
        assertEquals(45, Prefs.getExerciseTime(a));
        assertEquals("45 seconds", text(R.id.tv_total));
        assertFalse(exerciseTime("45", "20", DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertEquals(45, Prefs.getExerciseTime(a));
        assertEquals("45 seconds", text(R.id.tv_total));
        // An empty entry with the positive button still closes the dialog but keeps the stored 45.
        assertFalse(exerciseTime("45", "", DialogInterface.BUTTON_POSITIVE).isShowing());
        assertEquals(45, Prefs.getExerciseTime(a));
        assertEquals("45 seconds", text(R.id.tv_total));

        // Real CountDownTimers run on the looper clock that idle() advances. The media info
        // provider lets ShadowMediaPlayer accept any sound source.
        System.setProperty("robolectric.useRealCountDownTimer", "true");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Trace: with a 6 s countdown, the screen shows "Get ready" at 5 s and round 1 at 6 s. The
        // 45 s exercise holds round 1 through 50 s and gives "Rest" at 51 s. The 15 s rest holds
        // until 65 s, and round 2 appears at 66 s.
        p.edit().putInt("countDownTime", 6).putInt("restTime", 15).apply();
        ActivityWorkout w = Robolectric.buildActivity(ActivityWorkout.class).setup().get();
        TextView round = w.findViewById(R.id.tv_round);
        idle(5);
        assertEquals("Get ready", round.getText().toString());
        idle(1);
        assertEquals("1 / 10", round.getText().toString());
        idle(44);
        assertEquals("1 / 10", round.getText().toString());
        idle(1);
        assertEquals("Rest", round.getText().toString());
        idle(14);
        assertEquals("Rest", round.getText().toString());
        idle(1);
        assertEquals("2 / 10", round.getText().toString());
    }

    @Test
    public void bannerInAdContainer() {
        // The flag is set before build so that the banner is added during setup.
        ActivityHome.adsInitialized = true;
        build();
        AdView ad = (AdView) ((FrameLayout) a.findViewById(R.id.ad_container)).getChildAt(0);
        assertEquals(a.getString(R.string.google_banner_id_testing), ad.adUnitId);
        assertNotNull(ad.adSize);
        assertNotNull(ad.request);
    }
}
