/*
 * Starts the app the way the launcher does, using the package's launch intent, and checks that the
 * splash finishes after starting ActivityHome. It then builds the home activity from that recorded
 * intent and checks that its progress bar exists and that a consent dialog is showing on first
 * run.
 */
package com.bravivia.slimcalvesworkout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {
    @Test
    public void launcherSplashOpensHomeWithConsentDialogOnFirstRun() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, launch).setup().get();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityHome.class.getName(), next.getComponent().getClassName());
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, next).setup().get();
        assertNotNull(home.findViewById(R.id.pb_um_main_workout_deterministic_progressbar));
        // getLatestDialog returns the most recently shown dialog in this test, which here is the
        // one home opened during setup.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertNotNull(d.findViewById(R.id.dialog_consent_ctl_mainbutton));
    }
}
