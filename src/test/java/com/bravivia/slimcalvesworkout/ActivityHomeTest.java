/*
 * Drives ActivityHome through Robolectric, from the first-run consent dialog to rate prompts, the
 * daily workout counter, level progress, navigation buttons and the exit dialog. Static flags and
 * singletons on the app classes persist across tests in one process, so reset clears them before
 * each test. Tests set up state through two preference files: the app's default preferences and
 * the rating store. Launch keeps the controller and the activity in fields so tests can pause,
 * resume and look up views, and dialogs are found through ShadowDialog while posted work runs when
 * the main looper is idled.
 */
package com.bravivia.slimcalvesworkout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import ads.AdView;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import app.ui.events.ScreenLauncher;
import consent.ConsentManager;
import firebase.ActivityTracker;
import firebase.FirebaseApp;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Date;
import mobileads.MobileAdsManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import rate.RateManager;

@RunWith(RobolectricTestRunner.class)
public class ActivityHomeTest {
    /**
     * One hour in milliseconds, used to place install and restart times in the past.
     */
    static final long HOUR = 3600_000L;
    ActivityController<ActivityHome> c;
    ActivityHome h;
    SharedPreferences p, r;

    /**
     * Clears the static flags and singletons so each test starts like a fresh process; the
     * singletons with a private instance field are cleared through reflection. The preference
     * files are not cleared, only opened.
     */
    @Before
    public void reset() throws Exception {
        ActivityHome.adsInitialized = ActivityHome.exitDialogDismissed = ActivityHome.loadingFlag = false;
        ActivityHome.firebaseInitialized = ActivityHome.consentDone = ActivityHome.pendingFlag = false;
        FirebaseApp.instances.clear();
        ActivityTracker.reference.set(null);
        RateManager.instance = null;
        for (Class<?> k : new Class<?>[] {ConsentManager.class, MobileAdsManager.class, ScreenLauncher.class}) {
            Field f = k.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // p is the app's default preferences and r is the rating prompt's store.
        p = RuntimeEnvironment.getApplication().getSharedPreferences("com.bravivia.slimcalvesworkout_preferences", 0);
        r = RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", 0);
    }

    ActivityHome launch() {
        c = Robolectric.buildActivity(ActivityHome.class).setup();
        return h = c.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idles after the click so work posted by the button, such as a follow-up dialog, runs before
     * the caller checks anything.
     */
    static void press(Dialog d, int button) {
        ((AlertDialog) d).getButton(button).performClick();
        idle();
    }

    String text(int id) {
        return ((TextView) h.findViewById(id)).getText().toString();
    }

    @Test
    public void firstRunConsentDialogLinkBackKeyAndButton() {
        // With no "ppcy" stored, launch opens the consent dialog.
        launch();
        AlertDialog d = latest();
        TextView t = d.findViewById(R.id.dialog_consent_tv_spannablestring);
        Spanned s = (Spanned) t.getText();
        ClickableSpan[] links = s.getSpans(0, s.length(), ClickableSpan.class);
        // Exactly one clickable span exists, covering the consent_text string, and tapping it
        // opens consent_url.
        assertEquals(1, links.length);
        assertEquals(h.getString(R.string.consent_text), s.subSequence(s.getSpanStart(links[0]), s.getSpanEnd(links[0])).toString());
        links[0].onClick(t);
        assertEquals(h.getString(R.string.consent_url), shadowOf(h).getNextStartedActivity().getDataString());
        // A full back key press, down then up, leaves the consent dialog showing.
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(d.isShowing());
        View bar = d.findViewById(R.id.dialog_consent_pb_progressbar);
        // The main button stores ppcy = 1, shows the progress bar, creates the default Firebase
        // app and opens a second dialog, the form.
        d.findViewById(R.id.dialog_consent_ctl_mainbutton).performClick();
        idle();
        assertEquals(1, p.getInt("ppcy", 0));
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(FirebaseApp.instances.containsKey("[DEFAULT]"));
        AlertDialog form = latest();
        assertNotSame(d, form);
        // Answering the form closes the consent dialog and hides the progress bar.
        press(form, AlertDialog.BUTTON_POSITIVE);
        assertFalse(d.isShowing());
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void consentDialogClosesAfterEightSecondsWithoutAnAnswer() {
        launch();
        AlertDialog d = latest();
        d.findViewById(R.id.dialog_consent_ctl_mainbutton).performClick();
        // At 7900 ms the dialog is still open; the next 100 ms reach 8000 ms and close it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7900));
        assertTrue(d.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(d.isShowing());
    }

    @Test
    public void laterRunRequestsConsentOnceThenRateDialogControlsAndBanner() {
        // With ppcy = 1 and ocultar_consent set, the privacy button starts invisible, only the
        // form dialog shows, and no banner exists yet.
        p.edit().putInt("ppcy", 1).putBoolean("ocultar_consent", true).commit();
        launch();
        View consent = h.findViewById(R.id.nrb_um_consent);
        assertEquals(View.INVISIBLE, consent.getVisibility());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        FrameLayout ads = h.findViewById(R.id.adView);
        assertEquals(0, ads.getChildCount());
        press(latest(), AlertDialog.BUTTON_POSITIVE);
        // Once the form is answered, the second shown dialog is the rate dialog: it is built with
        // rate_wait text at child 1 but not showing.
        AlertDialog rate = (AlertDialog) ShadowDialog.getShownDialogs().get(1);
        TextView wait = (TextView) ((ViewGroup) shadowOf(rate).getView()).getChildAt(1);
        assertEquals(h.getString(R.string.rate_wait), wait.getText().toString());
        assertFalse(rate.isShowing());
        assertEquals(View.VISIBLE, consent.getVisibility());
        // Answering clears ocultar_consent, shows the privacy button and places a banner with the
        // test unit id and a request.
        assertFalse(p.getBoolean("ocultar_consent", true));
        AdView ad = (AdView) ads.getChildAt(0);
        assertEquals(h.getString(R.string.test_banner_id), ad.adUnitId);
        assertNotNull(ad.request);
    }

    @Test
    public void nextProcessWithConsentGivenPlacesBannerWithoutAForm() throws Exception {
        p.edit().putInt("ppcy", 1).commit();
        launch();
        press(latest(), AlertDialog.BUTTON_POSITIVE);
        // Calling reset again clears the static state as a new process would, while the
        // preferences, with consent given, are kept.
        reset();
        int shown = ShadowDialog.getShownDialogs().size();
        launch();
        // The second launch adds exactly one dialog that is not showing and places the banner at
        // once.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertFalse(latest().isShowing());
        assertTrue(((FrameLayout) h.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
    }

    /**
     * Launches and returns the showing AlertDialog whose title is rate_dialog_title, or null when
     * no rate prompt is up.
     */
    AlertDialog ratePrompt() {
        launch();
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d instanceof AlertDialog
                    && h.getString(R.string.rate_dialog_title).equals(String.valueOf(shadowOf((AlertDialog) d).getTitle())))
                return (AlertDialog) d;
        return null;
    }

    @Test
    public void ratePromptThresholdsAndButtons() {
        p.edit().putInt("MYRAND", 5).putInt("MYRAND2", 2).putInt("MYRAND3", 5).commit();
        long now = new Date().getTime();
        r.edit().putLong("android_rate_install_date", now - 6 * 24 * HOUR).commit();
        // Neither of the first two launches shows a prompt, even at six days old; the third, again
        // at six days, does, so the outcome depends on state kept across launches as well as on
        // the install date.
        assertNull(ratePrompt());
        r.edit().putLong("android_rate_install_date", now - 4 * 24 * HOUR).commit();
        assertNull(ratePrompt());
        r.edit().putLong("android_rate_install_date", now - 6 * 24 * HOUR).commit();
        // The neutral button stops the next launch from prompting; removing
        // android_rate_remind_interval lets the prompt come back.
        press(ratePrompt(), AlertDialog.BUTTON_NEUTRAL);
        assertNull(ratePrompt());
        r.edit().remove("android_rate_remind_interval").commit();
        // The negative button also suppresses the prompt, and setting
        // android_rate_is_agree_show_dialog to true brings it back.
        press(ratePrompt(), AlertDialog.BUTTON_NEGATIVE);
        assertNull(ratePrompt());
        r.edit().putBoolean("android_rate_is_agree_show_dialog", true).commit();
        press(ratePrompt(), AlertDialog.BUTTON_POSITIVE);
        // The positive button opens the market page for this package, and later launches no longer
        // prompt.
        assertEquals("market://details?id=" + h.getPackageName(), shadowOf(h).getNextStartedActivity().getDataString());
        assertNull(ratePrompt());
    }

    @Test
    public void dailyCounterCountsDownToReset() {
        long t0 = System.currentTimeMillis();
        // Two workouts with the last restart 24 h minus 10 min ago: the count shows 2/3 and a
        // countdown of about nine minutes.
        p.edit().putInt("entrenos_hoy", 2).putLong("LastRestartTime", t0 - 24 * HOUR + 600_000).commit();
        launch();
        assertEquals("Workouts today: 2/3", text(R.id.tv_um_workout_count));
        // A regex is used because the seconds drift while the test runs.
        assertTrue(text(R.id.tv_um_features_label).matches("00:09:\\d\\d"));
        // Ten minutes of looper time pass the 24 h mark: the count resets to 0, is saved, and
        // LastRestartTime moves to now or later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("Workouts today: 0/3", text(R.id.tv_um_workout_count));
        assertEquals(0, p.getInt("entrenos_hoy", -1));
        assertTrue(p.getLong("LastRestartTime", 0) >= t0);
        // a day-old restart resets at launch
        p.edit().putInt("entrenos_hoy", 2).putLong("LastRestartTime", t0 - 25 * HOUR).commit();
        // A 25 h old restart is already past 24 h, so the reset happens during launch.
        launch();
        assertEquals("Workouts today: 0/3", text(R.id.tv_um_workout_count));
        assertEquals(0, p.getInt("entrenos_hoy", -1));
    }

    @Test
    public void progressAndLevelUp() {
        // 15 of 30 days done gives 50.0%.
        p.edit().putInt("dias_completados", 15).commit();
        launch();
        ProgressBar bar = h.findViewById(R.id.pb_um_main_workout_deterministic_progressbar);
        assertEquals(15, bar.getProgress());
        assertEquals(30, bar.getMax());
        assertEquals("50.0%", text(R.id.txt_um_main_workout_deterministic_progressbar_text));
        p.edit().putInt("dias_completados", 30).commit();
        // pause and resume make the activity read the preferences again. At 30 days the goal rises
        // to 40, level 2 is stored, 30 / 40 shows 75.0%, and a level-up dialog appears with the
        // level in bold.
        c.pause().resume();
        assertEquals(40, bar.getMax());
        assertEquals("75.0%", text(R.id.txt_um_main_workout_deterministic_progressbar_text));
        assertEquals(40, p.getInt("total_dias_entrenamiento", 0));
        assertEquals(2, p.getInt("nivel_actual", 0));
        AlertDialog d = latest();
        assertEquals(h.getString(R.string.level_up_title), shadowOf(d).getTitle().toString());
        Spanned m = (Spanned) shadowOf(d).getMessage();
        StyleSpan bold = m.getSpans(0, m.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals("2", m.subSequence(m.getSpanStart(bold), m.getSpanEnd(bold)).toString());
    }

    @Test
    public void fiveButtonsNavigateOncePerResume() {
        launch();
        // ids[i] is paired with to[i]. Two quick clicks start only one activity, and pause/resume
        // re-arms the buttons for the next pair.
        int[] ids = {R.id.nrb_um_workout_trigger, R.id.mcv_um_workout_trigger, R.id.nrb_um_progress_trigger,
                R.id.nrb_um_settings_trigger, R.id.nrb_um_share_trigger};
        Class<?>[] to = {ActivityCalendar.class, ActivityWorkout.class, ActivityExerciseList.class,
                ActivitySetting.class, ActivityWorkoutSetting.class};
        for (int i = 0; i < ids.length; i++) {
            h.findViewById(ids[i]).performClick();
            h.findViewById(ids[i]).performClick();
            assertEquals(to[i].getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
            assertNull(shadowOf(h).getNextStartedActivity());
            c.pause().resume();
        }
    }

    @Test
    public void privacyOptionsButtonShowsErrorThenForm() {
        launch();
        View button = h.findViewById(R.id.nrb_um_consent);
        AlertDialog d = latest();
        button.performClick();
        idle();
        // Before the form is answered, the privacy button only shows an error toast.
        assertEquals("No valid response received yet.", ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.dialog_consent_ctl_mainbutton).performClick();
        idle();
        press(latest(), AlertDialog.BUTTON_POSITIVE);
        int shown = ShadowDialog.getShownDialogs().size();
        button.performClick();
        idle();
        // After consent is given, the same button shows one new dialog.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(latest().isShowing());
    }

    @Test
    public void backAsksThenConfirmLeavesTheApp() {
        launch();
        // Back opens the exit_app dialog without finishing; the positive button then finishes the
        // activity.
        h.onBackPressed();
        AlertDialog d = latest();
        assertEquals(h.getString(R.string.exit_app), shadowOf(d).getTitle().toString());
        assertFalse(h.isFinishing());
        press(d, AlertDialog.BUTTON_POSITIVE);
        assertTrue(h.isFinishing());
    }
}
