// Stand-in for AndroidX ProfileInstallReceiver: no ART profile can be compiled here, so it reports the baseline profile missing, or the ART version unsupported.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.DispatchHolder;

import java.io.IOException;

import profile.ProgressListener;

public class ProfileInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ProgressListener diagnostics = new DispatchHolder(this, 0);
        try {
            context.getAssets().open("dexopt/baseline.prof").close();
            diagnostics.onInstallResult(3, null);
        } catch (IOException e) {
            diagnostics.onInstallResult(6, e);
        }
    }
}
