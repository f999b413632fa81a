/*
 * Robolectric tests for the settings screen. Before each test, reset() builds a fresh activity,
 * and each row is clicked to read the intent that the click started. One test checks that both the
 * toolbar up button and back finish the screen. Another checks that a banner appears only when
 * ActivityHome.adsInitialized is set before launch, and that the banner follows pause, resume and
 * destroy.
 */
package com.bravivia.slimcalvesworkout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import ads.AdView;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingTest {
    ActivityController<ActivitySetting> c;
    ActivitySetting a;

    @Before
    public void reset() {
        // adsInitialized is static and lives across tests, so it is cleared before each launch.
        // Otherwise the value set in the banner test would carry into the next test.
        ActivityHome.adsInitialized = false;
        launch();
    }

    void launch() {
        c = Robolectric.buildActivity(ActivitySetting.class).setup();
        a = c.get();
    }

    /**
     * Returns the next intent recorded by the activity shadow, or null if the click started
     * nothing. Each call takes one intent off that queue.
     */
    Intent click(int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void rowsOpenPolicyShareAndStore() {
        String pkg = a.getPackageName(), web = "http://play.google.com/store/apps/details?id=" + pkg;
        assertEquals(a.getString(R.string.consent_url), click(R.id.nrb_about).getDataString());
        Intent chooser = click(R.id.nrb_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(a.getString(R.string.info_share_title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + pkg, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("market://details?id=" + pkg, click(R.id.nrb_privacy_policy).getDataString());
        // no store app: only the web listing resolves
        shadowOf(a.getApplication()).checkActivities(true);
        // A resolve entry is registered for the exact web URL only, so the same row now falls back
        // to the http listing.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "browser";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        assertEquals(web, click(R.id.nrb_privacy_policy).getDataString());
    }

    @Test
    public void upArrowAndBackCloseTheScreen() {
        // The up arrow has no id of its own, so every ImageButton child of the toolbar is clicked.
        ViewGroup bar = a.findViewById(R.id.csw_toolbar);
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        assertTrue(a.isFinishing());
        // A second activity is built for back because the first is already finishing.
        ActivitySetting b = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        b.onBackPressed();
        assertTrue(b.isFinishing());
    }

    @Test
    public void bannerOnceAdsInitialisedFollowsLifecycle() {
        assertEquals(0, ((FrameLayout) a.findViewById(R.id.adViewSetting)).getChildCount());
        ActivityHome.adsInitialized = true;
        // The activity is rebuilt so that its setup sees the flag set. With the flag clear, the
        // container above stayed empty.
        launch();
        AdView ad = (AdView) ((FrameLayout) a.findViewById(R.id.adViewSetting)).getChildAt(0);
        assertEquals(a.getString(R.string.google_banner_id_testing), ad.adUnitId);
        assertNotNull(ad.adSize);
        assertNotNull(ad.request);
        c.pause();
        assertTrue(ad.paused);
        c.resume();
        assertFalse(ad.paused);
        // The controller is driven through pause and stop before destroy, so the lifecycle runs in
        // order.
        c.pause().stop().destroy();
        assertTrue(ad.destroyed);
    }
}
