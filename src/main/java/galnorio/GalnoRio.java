/*
 * Compatibility helpers for registering broadcast receivers and starting foreground services.
 * registerReceiver turns a not-exported request that has no permission of its own into a
 * registration guarded by a package-specific permission, which the app must hold. Other requests
 * pass the given permission through and keep only the instant-apps visibility flag.
 */
package galnorio;

import permissions.Permissions;
import util.ErrorUtils;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public abstract class GalnoRio {
    public static Intent registerReceiver(
            Context context,
            BroadcastReceiver receiver,
            IntentFilter filter,
            String broadcastPermission,
            Handler scheduler,
            int flags
    ) {
        String permission;

        // Example: RECEIVER_NOT_EXPORTED with a null permission yields
        // "<package>.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", and any non-zero check result
        // throws.
        if ((flags & Context.RECEIVER_NOT_EXPORTED) != 0 && broadcastPermission == null) {
            permission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            if (Permissions.checkPermission(context, permission) != 0)
                throw new RuntimeException(ErrorUtils.concat("Permission ", permission, " is required by your application to receive broadcasts, please add it to your manifest"));

            return context.registerReceiver(receiver, filter, permission, scheduler);
        } else
            permission = broadcastPermission;

        // All flag bits other than RECEIVER_VISIBLE_TO_INSTANT_APPS are dropped here.
        return context.registerReceiver(receiver, filter, permission, scheduler, (flags & Context.RECEIVER_VISIBLE_TO_INSTANT_APPS));
    }

    public static ComponentName startForegroundServiceCompat(Context c, Intent i) {
        return c.startForegroundService(i);
    }
}
