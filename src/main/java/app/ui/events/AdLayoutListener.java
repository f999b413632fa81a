/*
 * Loads a banner ad the first time a global layout pass reaches one of five screens, with mode
 * picking the screen: 0 exercise list, 1 home, 2 settings, 3 workout, and any other value workout
 * settings. Each branch first claims the screen's adLoadStarted flag and returns early if the flag
 * was already taken or ads cannot be loaded yet. The non-home branches build an AdView, size it
 * from the window width in dp, put it in that screen's container and start the request. The home
 * branch hands the build to loadBannerAd, and HomeRunnable's default branch can finish a load this
 * one skipped.
 */
package app.ui.events;

import ads.AdRequest;
import ads.AdSizes;
import ads.AdView;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;

import com.bravivia.slimcalvesworkout.ActivityExerciseList;
import com.bravivia.slimcalvesworkout.ActivityHome;
import com.bravivia.slimcalvesworkout.ActivitySetting;
import com.bravivia.slimcalvesworkout.ActivityWorkout;
import com.bravivia.slimcalvesworkout.ActivityWorkoutSetting;
import com.bravivia.slimcalvesworkout.R;

import request.AdRequestBuilder;

/** Listens for layout to load banner ad once view dimensions are available. */
public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Picks the concrete type that owner is cast to, so a mode paired with the wrong activity
     * throws ClassCastException on the first layout pass.
     */
    public final int mode;
    public final AppCompatActivity owner;

    public AdLayoutListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.owner = activity;
    }

    @Override
    public final void onGlobalLayout() {
        switch (mode) {
            case 0: {
                // ActivityExerciseList
                ActivityExerciseList activity = (ActivityExerciseList) owner;
                // getAndSet(true) returns the old value, so only the first layout callback on this
                // activity gets past here. The flag is set before the adsInitialized check, so a
                // pass that arrives before ads are initialized uses up the only attempt, and later
                // passes return here.
                if (activity.adLoadStarted.getAndSet(true)) return;
                if (!ActivityHome.adsInitialized) return;
                activity.adView = new AdView(activity);
                activity.adView.setAdUnitId(activity.getResources().getString(R.string.google_banner_id_testing));
                AdSizes adSize;
                // On API 30 (R) and later the width comes from the current window bounds, which
                // follow a resized or multi-window window. Older versions use the display metrics
                // width. Both divide pixels by density and truncate to whole dp; for example, 1080
                // px at density 2.75 gives 392 dp.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    int adWidth = (int) (activity.getWindowManager().getCurrentWindowMetrics().getBounds().width() / activity.getResources().getDisplayMetrics().density);
                    adSize = AdSizes.getBannerSize(activity, adWidth);
                } else {
                    DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
                    int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
                    adSize = AdSizes.getBannerSize(activity, adWidth);
                }
                activity.adView.setAdSize(adSize);
                // Clearing the container first leaves the new banner as its only child, so the
                // container never holds two banners.
                activity.rootFrame.removeAllViews();
                activity.rootFrame.addView(activity.adView);
                // The request is built fresh for this load and passed to the new AdView after the
                // view is attached to its container.
                AdRequestBuilder requestBuilder = new AdRequestBuilder(25);
                AdRequest request = new AdRequest(requestBuilder);
                activity.adView.loadAd(request);
                break;
            }
            case 1: {
                // ActivityHome
                ActivityHome activity = (ActivityHome) owner;
                // Home leaves building the view to loadBannerAd. It also requires consentInfo.canRequestAds()
                // and a dismissed exit dialog. If this returns only because the dialog is still
                // open, HomeRunnable's default branch loads later, because adLoadStarted stays
                // true.
                if (activity.adLoadStarted.getAndSet(true)) return;
                if (!activity.consentInfo.canRequestAds()) return;
                if (!ActivityHome.exitDialogDismissed) return;
                if (ActivityHome.loadingFlag) return;
                activity.loadBannerAd();
                // loadingFlag is a static field set only after loadBannerAd, so the check above
                // and HomeRunnable's default branch both skip a second home banner.
                ActivityHome.loadingFlag = true;
                break;
            }
            // Settings screen: same steps as mode 0, but the banner goes into adContainer.
            case 2: {
                // ActivitySetting
                ActivitySetting activity = (ActivitySetting) owner;
                if (activity.adLoadStarted.getAndSet(true)) return;
                if (!ActivityHome.adsInitialized) return;
                activity.adView = new AdView(activity);
                activity.adView.setAdUnitId(activity.getResources().getString(R.string.google_banner_id_testing));
                AdSizes adSize;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    int adWidth = (int) (activity.getWindowManager().getCurrentWindowMetrics().getBounds().width() / activity.getResources().getDisplayMetrics().density);
                    adSize = AdSizes.getBannerSize(activity, adWidth);
                } else {
                    DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
                    int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
                    adSize = AdSizes.getBannerSize(activity, adWidth);
                }
                activity.adView.setAdSize(adSize);
                activity.adContainer.removeAllViews();
                activity.adContainer.addView(activity.adView);
                AdRequestBuilder requestBuilder = new AdRequestBuilder(25);
                AdRequest request = new AdRequest(requestBuilder);
                activity.adView.loadAd(request);
                break;
            }
            // Workout screen: same steps, with the banner replacing the children of rootLayout.
            case 3: {
                // ActivityWorkout
                ActivityWorkout activity = (ActivityWorkout) owner;
                if (activity.adLoadStarted.getAndSet(true)) return;
                if (!ActivityHome.adsInitialized) return;
                activity.adView = new AdView(activity);
                activity.adView.setAdUnitId(activity.getResources().getString(R.string.google_banner_id_testing));
                AdSizes adSize;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    int adWidth = (int) (activity.getWindowManager().getCurrentWindowMetrics().getBounds().width() / activity.getResources().getDisplayMetrics().density);
                    adSize = AdSizes.getBannerSize(activity, adWidth);
                } else {
                    DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
                    int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
                    adSize = AdSizes.getBannerSize(activity, adWidth);
                }
                activity.adView.setAdSize(adSize);
                activity.rootLayout.removeAllViews();
                activity.rootLayout.addView(activity.adView);
                AdRequestBuilder requestBuilder = new AdRequestBuilder(25);
                AdRequest request = new AdRequest(requestBuilder);
                activity.adView.loadAd(request);
                break;
            }
            // Any mode above 3 is handled as the workout settings screen, with the banner placed
            // in adContainer.
            default: {
                // ActivityWorkoutSetting
                ActivityWorkoutSetting activity = (ActivityWorkoutSetting) owner;
                if (activity.adLoadStarted.getAndSet(true)) return;
                if (!ActivityHome.adsInitialized) return;
                activity.adView = new AdView(activity);
                activity.adView.setAdUnitId(activity.getResources().getString(R.string.google_banner_id_testing));
                AdSizes adSize;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    int adWidth = (int) (activity.getWindowManager().getCurrentWindowMetrics().getBounds().width() / activity.getResources().getDisplayMetrics().density);
                    adSize = AdSizes.getBannerSize(activity, adWidth);
                } else {
                    DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
                    int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
                    adSize = AdSizes.getBannerSize(activity, adWidth);
                }
                activity.adView.setAdSize(adSize);
                activity.adContainer.removeAllViews();
                activity.adContainer.addView(activity.adView);
                AdRequestBuilder requestBuilder = new AdRequestBuilder(25);
                AdRequest request = new AdRequest(requestBuilder);
                activity.adView.loadAd(request);
                break;
            }
        }
    }
}
