/*
 * Handles taps on the settings screen for opening links, sharing and going back, with the activity
 * held in a field and the mode picking the action. The store links are built from the running
 * package name, so they always match the installed application id.
 */
package app.ui.events;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bravivia.slimcalvesworkout.ActivitySetting;
import com.bravivia.slimcalvesworkout.R;

/** Click listener for ActivitySetting UI elements. */
public final class SettingsClickListener implements View.OnClickListener {

    /**
     * Modes: 0 opens consent_url, 1 shares the store link, 2 opens the store listing, any other
     * value calls getOnBackPressedDispatcher().onBackPressed().
     */
    public final int mode;
    public final ActivitySetting activity;

    public SettingsClickListener(ActivitySetting activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivitySetting as = activity;
        switch (mode) {
            case 0: {
                // ActivitySetting
                int def = ActivitySetting.defaultValue;
                as.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(as.getResources().getString(R.string.consent_url))));
                break;
            }
            case 1: {
                // ActivitySetting
                ActivitySetting act = as.activity;
                String url = "https://play.google.com/store/apps/details?id=" + act.getPackageName();
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                // FLAG_ACTIVITY_CLEAR_TASK is added to the inner SEND intent, not to the chooser
                // that wraps it.
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                sendIntent.putExtra("android.intent.extra.TEXT", url);
                // The chooser, titled with info_share_title, asks the user to pick the sharing app
                // each time.
                act.startActivity(Intent.createChooser(sendIntent, act.getResources().getString(R.string.info_share_title)));
                break;
            }
            case 2: {
                // ActivitySetting
                int def = ActivitySetting.defaultValue;
                String name = as.getPackageName();
                // The market: scheme opens the store app. If no activity handles it,
                // ActivityNotFoundException leads to the web store page for the same package name.
                try {
                    as.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + name)));
                } catch (ActivityNotFoundException anfe) {
                    as.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + name)));
                }
                break;
            }
            default: {
                // ActivitySetting
                int def = ActivitySetting.defaultValue;
                as.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
        }
    }
}
