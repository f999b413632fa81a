// Stand-in for the UMP SDK's consent form: a platform dialog with one button; closing it records consent and reports no error.
package G2;

import android.app.Activity;
import android.app.AlertDialog;

import app.ui.events.ConsentResultHandler;

import com.google.android.gms.internal.measurement.L1_2;

import consent.ConsentComponent;
import consent.ConsentInfo;
import consent.ConsentManager;

public final class k_2 {
    public void a(Activity activity, ConsentResultHandler handler) {
        ConsentInfo info = (ConsentInfo) ((ConsentComponent) ConsentManager.getInstance(activity).component).get();
        new AlertDialog.Builder(activity).setTitle("Consent").setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> {
                    info.prefs.edit().putBoolean("consented", true).apply();
                    handler.handleResult(null);
                }).show();
    }

    public void b(L1_2 onLoaded, e4.c_2 onFailed) {
        onLoaded.a(this);
    }
}
