/*
 * Drives the exercise list screen and the detail screen it opens through Robolectric. Database
 * exercises are compared with the list rows and the detail texts. The tests cover how the detail
 * screen steps and stops at both ends of the list, the guard that lets the start button open a
 * workout once per resume, and the banner ad that is added only when ActivityHome.adsInitialized
 * is set and that follows the activity lifecycle.
 */
package com.bravivia.slimcalvesworkout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import ads.AdView;
import data.DatabaseManager;
import model.Exercise;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityExerciseListTest {
    @After
    public void reset() {
        ActivityHome.adsInitialized = false;
    }

    private static ActivityExerciseList list() {
        return Robolectric.buildActivity(ActivityExerciseList.class).setup().get();
    }

    /**
     * The first child of rv_exercises holds the rows; each row has the image at child 0 and the
     * name at child 1.
     */
    private static LinearLayout rows(ActivityExerciseList a) {
        return (LinearLayout) ((ViewGroup) a.findViewById(R.id.rv_exercises)).getChildAt(0);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEveryExerciseUnderTitledToolbarAndCloses() {
        ActivityExerciseList a = list();
        ArrayList<Exercise> db = DatabaseManager.getInstance(a).getExercises();
        LinearLayout rows = rows(a);
        // One row per exercise, in database order.
        assertEquals(db.size(), rows.getChildCount());
        for (int i = 0; i < db.size(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            assertEquals(db.get(i).name, ((TextView) row.getChildAt(1)).getText().toString());
            assertTrue(((ImageView) row.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        }
        Toolbar bar = a.findViewById(R.id.tb_list);
        assertEquals("Exercises", bar.getTitle().toString());
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        assertTrue(a.isFinishing());
        a = list();
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void tapOpensDetailAndStartOpensWorkoutOncePerResume() {
        // The controller is kept so the test can pause and resume the activity later.
        ActivityController<ActivityExerciseList> c = Robolectric.buildActivity(ActivityExerciseList.class).setup();
        ActivityExerciseList a = c.get();
        rows(a).getChildAt(3).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityDialog.class.getName(), i.getComponent().getClassName());
        // The "seedpods" extra carries the tapped row index, here 3.
        assertEquals(3, i.getIntExtra("seedpods", -1));
        a.findViewById(R.id.btn_list_start).performClick();
        assertEquals(ActivityWorkout.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.btn_list_start).performClick();
        // A second click before a resume starts nothing; the pause/resume below re-arms the
        // button.
        assertNull(shadowOf(a).getNextStartedActivity());
        c.pause().resume();
        a.findViewById(R.id.btn_list_start).performClick();
        assertEquals(ActivityWorkout.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailShowsExerciseAndMovesWithinList() {
        ActivityExerciseList l = list();
        rows(l).getChildAt(8).performClick();
        ActivityDialog a = Robolectric.buildActivity(ActivityDialog.class, shadowOf(l).getNextStartedActivity()).setup().get();
        ArrayList<Exercise> db = DatabaseManager.getInstance(a).getExercises();
        assertEquals(db.get(8).name, text(a, R.id.tv_dialog_title));
        assertEquals(db.get(8).description, text(a, R.id.tv_dialog_description));
        assertNotNull(((TextView) a.findViewById(R.id.tv_dialog_description)).getMovementMethod());
        assertTrue(((ImageView) a.findViewById(R.id.iv_dialog_image)).getDrawable() instanceof BitmapDrawable);
        // Row 8 shows as page "9 / 10": a 1-based position out of ten exercises.
        assertEquals("9 / 10", text(a, R.id.tv_dialog_page));
        a.findViewById(R.id.iv_dialog_next).performClick();
        a.findViewById(R.id.iv_dialog_next).performClick();
        // Two taps on next from 9 / 10 stop at 10 / 10, so next does not wrap.
        assertEquals("10 / 10", text(a, R.id.tv_dialog_page));
        assertEquals(db.get(9).name, text(a, R.id.tv_dialog_title));
        // Ten taps on prev stop at 1 / 10, with the first exercise shown.
        for (int i = 0; i < 10; i++) a.findViewById(R.id.iv_dialog_prev).performClick();
        assertEquals("1 / 10", text(a, R.id.tv_dialog_page));
        assertEquals(db.get(0).description, text(a, R.id.tv_dialog_description));
        a.findViewById(R.id.iv_dialog_close).performClick();
        assertTrue(a.isFinishing());
        // The detail screen also starts without the extra, and back finishes it.
        a = Robolectric.buildActivity(ActivityDialog.class).setup().get();
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void bannerFollowsLifecycle() {
        // Set before the build so the activity adds a banner in its setup.
        ActivityHome.adsInitialized = true;
        ActivityController<ActivityExerciseList> c = Robolectric.buildActivity(ActivityExerciseList.class).setup();
        AdView ad = (AdView) ((FrameLayout) c.get().findViewById(R.id.fl_list_banner)).getChildAt(0);
        // The banner uses the testing unit id and already has a size and a request.
        assertEquals(c.get().getString(R.string.google_banner_id_testing), ad.adUnitId);
        assertNotNull(ad.adSize);
        assertNotNull(ad.request);
        // Pause, resume and destroy of the activity are each passed on to the AdView.
        c.pause();
        assertTrue(ad.paused);
        c.resume();
        assertFalse(ad.paused);
        c.pause().stop().destroy();
        assertTrue(ad.destroyed);
    }
}
