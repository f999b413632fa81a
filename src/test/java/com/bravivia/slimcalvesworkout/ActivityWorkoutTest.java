/*
 * Tests for the workout player. After a "Get ready" countdown, the player alternates rounds shown
 * as "n / 10" with "Rest" phases, driven by real CountDownTimers on the main looper clock that
 * idle() advances. Along the way it speaks cues through text-to-speech and plays short sounds. The
 * tests also cover the info panel, the exit dialog raised by back, a control tap or pause, the
 * history rows and daily counters written when a workout finishes, and the ad banner. The traces
 * show defaults of a 12 s countdown, 30 s rounds and 23 s rests.
 */
package com.bravivia.slimcalvesworkout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.AdView;
import data.DatabaseManager;
import events.AppConstants;
import model.Exercise;
import prefs.Prefs;

import java.time.Duration;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityWorkoutTest {
    private ActivityWorkout a;
    /**
     * The default locale is JVM-wide, so it is saved here and restored in reset() after the voice
     * test switches it to German.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void realTimersAndAudio() {
        // This runs before each test so that timers created during setup use the real
        // implementation. The media info provider lets every raw sound be prepared.
        System.setProperty("robolectric.useRealCountDownTimer", "true");
        ShadowMediaPlayer.setMediaInfoProvider(d -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void reset() {
        Locale.setDefault(locale);
        ActivityHome.adsInitialized = false;
    }

    private ActivityController<ActivityWorkout> build() {
        ActivityController<ActivityWorkout> c = Robolectric.buildActivity(ActivityWorkout.class).setup();
        a = c.get();
        return c;
    }

    private static void idle(int s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    private boolean shown(int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String name(int i) {
        // exercises is a raw list, hence the cast.
        return ((Exercise) a.exercises.get(i)).name;
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(int which) {
        dialog().getButton(which).performClick();
        idle(0);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void opensWithDrawnExercisesAndCountdown() {
        // An exerciseTime of 20 gives every exercise a duration of 20 s and a workout total of 10
        // × 20 s = 03:20.
        app().getSharedPreferences("7minworkoutPref", 0).edit().putInt("exerciseTime", 20).apply();
        build();
        HashSet<String> names = new HashSet<>();
        for (Object e : a.exercises) {
            names.add(((Exercise) e).name);
            assertEquals(20, ((Exercise) e).duration);
        }
        HashSet<String> db = new HashSet<>();
        for (Exercise e : DatabaseManager.getInstance(a).getExercises()) db.add(e.name);
        assertEquals(AppConstants.exerciseCount, names.size());
        // The set sizes and equality show that the drawn list holds AppConstants.exerciseCount
        // distinct names, exactly the database's names, with no repeats.
        assertEquals(db, names);
        assertEquals("Get ready", text(R.id.tv_round));
        assertEquals(name(0), text(R.id.tv_exercise_name));
        assertTrue(((android.widget.ImageView) a.findViewById(R.id.iv_exercise_img)).getDrawable() instanceof BitmapDrawable);
        // With the 12 s countdown, the screen still shows "Get ready" at 11 s and round 1 at 12 s.
        // The clock already reads 00:01 at that moment.
        idle(11);
        assertEquals("Get ready", text(R.id.tv_round));
        idle(1);
        assertEquals("1 / 10", text(R.id.tv_round));
        assertEquals("00:01 / 03:20", text(R.id.tv_rest));
        // No banner is added while adsInitialized is false.
        assertEquals(0, ((FrameLayout) a.findViewById(R.id.root_layout)).getChildCount());
    }

    @Test
    public void exerciseAndRestPhasesNextPauseAndStart() {
        build();
        idle(12);
        assertEquals("1 / 10", text(R.id.tv_round));
        assertEquals(name(0), text(R.id.tv_exercise_name));
        assertTrue(shown(R.id.progress_rest));
        // 29 s into round 1 the clock reads 00:30, one ahead of the elapsed seconds. The total
        // 05:00 is 10 × 30 s.
        idle(29);
        assertEquals("1 / 10", text(R.id.tv_round));
        assertEquals("00:30 / 05:00", text(R.id.tv_rest));
        idle(1);
        // During rest, the name field already shows the next exercise.
        assertEquals("Rest", text(R.id.tv_round));
        assertEquals(name(1), text(R.id.tv_exercise_name));
        assertEquals("Breathe and relax.", text(R.id.tv_rest));
        // The 23 s rest holds "Rest" at 22 s and gives round 2 at 23 s.
        idle(22);
        assertEquals("Rest", text(R.id.tv_round));
        idle(1);
        assertEquals("2 / 10", text(R.id.tv_round));
        assertEquals(name(1), text(R.id.tv_exercise_name));
        idle(10);
        // The round is paused 10 s in. The 60 s idle changes nothing, and after start it needs 19
        // + 1 more seconds, so the remaining time was kept: 10 + 20 = 30.
        click(R.id.iv_pause);
        assertTrue(shown(R.id.iv_start));
        idle(60);
        assertEquals("2 / 10", text(R.id.tv_round));
        click(R.id.iv_start);
        idle(19);
        assertEquals("2 / 10", text(R.id.tv_round));
        idle(1);
        assertEquals("Rest", text(R.id.tv_round));
        // Next during rest jumps to the following round. Next during a round jumps to rest and
        // shows the exercise after it.
        click(R.id.iv_next);
        assertEquals("3 / 10", text(R.id.tv_round));
        assertEquals(name(2), text(R.id.tv_exercise_name));
        click(R.id.iv_next);
        assertEquals("Rest", text(R.id.tv_round));
        assertEquals(name(3), text(R.id.tv_exercise_name));
    }

    @Test
    public void voiceSpeaksInDeviceLanguageAndDialogSavesPreference() {
        // A German default and a German TTS availability make the activity pick German.
        Locale.setDefault(Locale.GERMAN);
        ShadowTextToSpeech.addLanguageAvailability(Locale.GERMAN);
        build();
        ShadowTextToSpeech tts = shadowOf(a.tts);
        // The init callback is invoked by hand with SUCCESS so that the activity sets the
        // language.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.GERMAN, tts.getCurrentLanguage());
        idle(2);
        // At 2 s into the 12 s countdown, the last spoken cue names the 10 s left and the first
        // exercise.
        assertEquals("10 Sekunden Pause für " + name(0), tts.getLastSpokenText());
        idle(10);
        // By 12 s the countdown digits have been spoken and the bubble sound is playing.
        assertTrue(tts.getSpokenTextList().containsAll(java.util.Arrays.asList("3", "2", "1")));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.mediaPlayer).getState());
        assertEquals(R.raw.bubble, shadowOf(a.mediaPlayer).getSourceResId());
        idle(1);
        // One second later the player is released and the field is cleared to null.
        assertNull(a.mediaPlayer);
        click(R.id.iv_next);
        // Skipping to rest plays the welp sound and speaks the 23 s rest with the next exercise's
        // name.
        assertEquals(R.raw.welp, shadowOf(a.mediaPlayer).getSourceResId());
        assertEquals("23 Sekunden Pause für " + name(1), tts.getLastSpokenText());

        click(R.id.position_2);
        CompoundButton voice = dialog().findViewById(R.id.switch_voice);
        assertTrue(voice.isChecked());
        voice.setChecked(false);
        // The switch state is stored on the positive press. Then 5 s pass with nothing spoken, and
        // reopening the dialog shows the stored unchecked state.
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(Prefs.isSoundEnabled(a));
        tts.clearLastSpokenText();
        idle(5);
        assertNull(tts.getLastSpokenText());
        click(R.id.position_2);
        assertFalse(((CompoundButton) dialog().findViewById(R.id.switch_voice)).isChecked());
    }

    @Test
    public void infoPanelBrowsesAndClosingResumesCountdown() {
        build();
        idle(4);
        // The info panel opens 4 s into the countdown.
        click(R.id.position_1);
        assertTrue(shown(R.id.container_bottom));
        assertEquals(name(0), text(R.id.tv_info_title));
        assertEquals("1 / 10", text(R.id.tv_total_count));
        String[] sentences = ((Exercise) a.exercises.get(0)).description.split("\\.");
        String body = text(R.id.tv_info_body);
        assertTrue(body.startsWith("• " + sentences[0]));
        // The body holds one bullet per period-separated sentence. Splitting on the bullet with
        // limit -1 gives one more piece than there are bullets.
        assertEquals(sentences.length, body.split("•", -1).length - 1);
        // iv_back moves the panel forward to the second exercise. Two help taps close and reopen
        // the panel, and it shows the first exercise again.
        click(R.id.iv_back);
        assertEquals(name(1), text(R.id.tv_info_title));
        assertEquals("2 / 10", text(R.id.tv_total_count));
        click(R.id.btn_help);
        click(R.id.btn_help);
        assertEquals("1 / 10", text(R.id.tv_total_count));
        // While the panel is open the countdown stands still. After it closes, 4 + 8 = 12 s reach
        // round 1.
        idle(30);
        assertEquals("Get ready", text(R.id.tv_round));
        click(R.id.iv_prev);
        assertFalse(shown(R.id.container_bottom));
        idle(6);
        assertEquals("Get ready", text(R.id.tv_round));
        idle(2);
        assertEquals("1 / 10", text(R.id.tv_round));
    }

    @Test
    public void exitPausesAndAsks() {
        build();
        // At 13 s the workout is 1 s into round 1.
        idle(13);
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(dialog().isShowing());
        assertEquals("Exit workout", shadowOf(dialog()).getTitle().toString());
        assertTrue(shown(R.id.iv_start));
        // The exit dialog pauses the workout, so a minute passes without progress.
        idle(60);
        assertEquals("1 / 10", text(R.id.tv_round));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertTrue(shown(R.id.iv_pause));
        // After cancel, 1 + 29 = 30 s complete round 1.
        idle(29);
        assertEquals("Rest", text(R.id.tv_round));
        // Tapping position_3 during rest raises the same exit dialog. Its positive button finishes
        // the activity.
        click(R.id.position_3);
        assertTrue(dialog().isShowing());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());

        ActivityController<ActivityWorkout> c = build();
        idle(3);
        // Pausing the activity's lifecycle also raises the exit dialog.
        c.pause();
        assertTrue(dialog().isShowing());
        assertEquals("Exit workout", shadowOf(dialog()).getTitle().toString());
    }

    private Cursor history() {
        // Rows are ordered by id, so they come back in the order the workouts were stored.
        return DatabaseManager.getInstance(a).helper.getReadableDatabase()
                .rawQuery("SELECT date, duration FROM tbl_history ORDER BY id", null);
    }

    @Test
    public void finishedWorkoutIsStoredCountedAndLimited() {
        // This is the package's default shared prefs file. A preset of 1 makes the next workout
        // the second of the day.
        android.content.SharedPreferences p = app().getSharedPreferences(app().getPackageName() + "_preferences", 0);
        p.edit().putInt("entrenos_hoy", 1).apply();
        build();
        idle(12);
        // Setting the index to the last exercise, 1 s into round 1, makes next finish the workout.
        // That stores a 1000 ms history row and raises the daily count to 2 of 3, with no
        // completed day yet.
        a.exerciseIndex = 9;
        click(R.id.iv_next);
        assertEquals(2, p.getInt("entrenos_hoy", 0));
        assertEquals(0, p.getInt("dias_completados", 0));
        TextView msg = dialog().findViewById(android.R.id.message);
        assertEquals("Workouts left for today: 1 of 3.", msg.getText().toString());

        build();
        // 12 + 10 × 30 + 9 × 23 = 519 s covers the countdown, ten rounds and the nine rests
        // between them, so the workout ends on its own.
        idle(12 + 10 * 30 + 9 * 23);
        Cursor cur = history();
        assertEquals(2, cur.getCount());
        cur.moveToFirst();
        assertEquals(1000, cur.getLong(1));
        cur.moveToNext();
        assertEquals(AppConstants.dateFormat.format(new Date()), cur.getString(0));
        // The stored duration is 10 × 30 s = 300000 ms, rounds only with no rests. The third
        // workout of the day counts one completed day.
        assertEquals(300000, cur.getLong(1));
        cur.close();
        assertEquals(3, p.getInt("entrenos_hoy", 0));
        assertEquals(1, p.getInt("dias_completados", 0));
        assertEquals(R.raw.chime, shadowOf(a.mediaPlayer).getSourceResId());
        Spanned s = (Spanned) ((TextView) dialog().findViewById(android.R.id.message)).getText();
        // One completed day out of 30 is 1/30 = 3.33% to two decimals. Both figures are set in
        // bold.
        assertEquals("You have completed 3.33% of your plan (1/30 days).", s.toString());
        StyleSpan[] bold = s.getSpans(0, s.length(), StyleSpan.class);
        assertEquals(2, bold.length);
        assertEquals("3.33%", s.subSequence(s.getSpanStart(bold[0]), s.getSpanEnd(bold[0])).toString());
        assertEquals("1/30", s.subSequence(s.getSpanStart(bold[1]), s.getSpanEnd(bold[1])).toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void bannerFollowsLifecycle() {
        // The flag is set before build so that the banner is added during setup.
        ActivityHome.adsInitialized = true;
        ActivityController<ActivityWorkout> c = build();
        AdView ad = (AdView) ((FrameLayout) a.findViewById(R.id.root_layout)).getChildAt(0);
        assertEquals(a.getString(R.string.google_banner_id_testing), ad.adUnitId);
        assertNotNull(ad.adSize);
        assertNotNull(ad.request);
        c.pause();
        assertTrue(ad.paused);
        c.resume();
        assertFalse(ad.paused);
        c.stop().destroy();
        assertTrue(ad.destroyed);
    }
}
