// Stand-in for android-rate's rate-now button: opens the app's store listing and stops further prompts.
package rate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import options.RateOptions;

public final class RatePositiveListener implements DialogInterface.OnClickListener {
    private final Context context;

    /**
     * The options are ignored, so it always opens Google Play, unlike android-rate, which picks
     * the store from them.
     */
    public RatePositiveListener(RateOptions options, int role, Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        context.getSharedPreferences("android_rate_pref_file", 0).edit().putBoolean("android_rate_is_agree_show_dialog", false).apply();
    }
}
