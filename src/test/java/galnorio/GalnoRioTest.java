/*
 * Tests GalnoRio's receiver and service helpers against the shadow application. For a not-exported
 * receiver with no permission given, registration uses the package's own
 * DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, and it throws without registering when the app lacks
 * that permission. An exported receiver keeps the permission passed in, and of the flags only
 * RECEIVER_VISIBLE_TO_INSTANT_APPS is kept.
 */
package galnorio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication.Wrapper;

@RunWith(RobolectricTestRunner.class)
public class GalnoRioTest {
    final Application app = RuntimeEnvironment.getApplication();
    final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override public void onReceive(Context c, Intent i) {}
    };

    /**
     * Returns the newest registered receiver, which is the one this call just added.
     */
    Wrapper register(String permission, int flags) {
        GalnoRio.registerReceiver(app, receiver, new IntentFilter("a"), permission, null, flags);
        List<Wrapper> all = shadowOf(app).getRegisteredReceivers();
        return all.get(all.size() - 1);
    }

    @Test
    public void notExportedReceiversNeedThePackagePermissionAndOnlyInstantFlagPasses() {
        String perm = app.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        shadowOf(app).grantPermissions(perm);
        assertEquals(perm, register(null, Context.RECEIVER_NOT_EXPORTED).broadcastPermission);
        shadowOf(app).denyPermissions(perm);
        // The count is taken before the failing call, to show that it registers nothing.
        int count = shadowOf(app).getRegisteredReceivers().size();
        assertTrue(assertThrows(RuntimeException.class, () -> register(null, Context.RECEIVER_NOT_EXPORTED)).getMessage().contains(perm));
        assertEquals(count, shadowOf(app).getRegisteredReceivers().size());
        Wrapper w = register("p", Context.RECEIVER_EXPORTED | Context.RECEIVER_VISIBLE_TO_INSTANT_APPS);
        assertEquals("p", w.broadcastPermission);
        assertEquals(Context.RECEIVER_VISIBLE_TO_INSTANT_APPS, w.flags);
        // The helper's started intent is recorded as a started service with its action intact.
        GalnoRio.startForegroundServiceCompat(app, new Intent("svc").setPackage(app.getPackageName()));
        assertEquals("svc", shadowOf(app).getNextStartedService().getAction());
    }
}
