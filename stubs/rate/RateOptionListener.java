// Stand-in for android-rate's other buttons: mode 0 reminds later (stores now as the remind date), mode 1 never asks again.
package rate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Date;

public final class RateOptionListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final int mode;

    public RateOptionListener(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = context.getSharedPreferences("android_rate_pref_file", 0).edit();
        if (mode == 0) editor.putLong("android_rate_remind_interval", new Date().getTime());
        else editor.putBoolean("android_rate_is_agree_show_dialog", false);
        editor.apply();
    }
}
