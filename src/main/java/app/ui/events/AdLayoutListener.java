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
     * Selects the owner's type: 0 exercise list, 1 home, 2 settings, 3 workout, any other value
     * workout settings. A mismatched owner throws ClassCastException on the first layout pass.
     */
    public final int mode;
    public final AppCompatActivity owner;

    public AdLayoutListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.owner = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Global layout fires on every layout pass. Each branch therefore claims its activity's
        // atomic flag first, and later passes return early.
        switch (mode) {
            case 0: {
                // ActivityExerciseList
                ActivityExerciseList ae = (ActivityExerciseList) owner;
                // The flag is claimed before the readiness check, so later passes also return
                // early when ads were not yet initialized.
                if (ae.doADStuff.getAndSet(true)) return;
                if (!ActivityHome.adsInitialized) return;
                ae.myBanner = new AdView(ae);
                ae.myBanner.setAdUnitId(ae.getResources().getString(R.string.google_banner_id_testing));
                AdView af = ae.myBanner;
                AdSizes adSize;
                // Width in dp is width in px divided by density, truncated by the int cast. For
                // example, 1080 px at density 2.75 gives 392. API 30+ uses the current window
                // bounds; older releases use the display width.
                if (Build.VERSION.SDK_INT >= 30) {
                    int adWidth = (int) (ae.getWindowManager().getCurrentWindowMetrics().getBounds().width() / ae.getResources().getDisplayMetrics().density);
                    adSize = AdSizes.getBannerSize(ae, adWidth);
                } else {
                    DisplayMetrics outMetrics = ae.getResources().getDisplayMetrics();
                    int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
                    adSize = AdSizes.getBannerSize(ae, adWidth);
                }
                af.setAdSize(adSize);
                // Clearing the container first keeps an older view from staying beside the new
                // one.
                ae.rootFrame.removeAllViews();
                ae.rootFrame.addView(ae.myBanner);
                AdRequestBuilder requestBuilder = new AdRequestBuilder(25);
                AdRequest request = new AdRequest(requestBuilder);
                // The request is issued only after the unit id and size are set and the view is
                // attached.
                ae.myBanner.loadAd(request);
                break;
            }
            case 1: {
                // ActivityHome
                ActivityHome ah = (ActivityHome) owner;
                // Home leaves building the view to loadBannerAd. It also requires consentInfo.canRequestAds()
                // and a dismissed exit dialog. If this returns only because the dialog is still
                // open, HomeRunnable's default branch loads later, because adLoadStarted stays
                // true.
                if (ah.adLoadStarted.getAndSet(true)) return;
                if (!ah.consentInfo.canRequestAds()) return;
                if (!ActivityHome.exitDialogDismissed) return;
                // loadingFlag is static, so it is shared by every ActivityHome instance and blocks
                // a second load from either path.
                if (ActivityHome.loadingFlag) return;
                ah.loadBannerAd();
                ActivityHome.loadingFlag = true;
                break;
            }
            case 2: {
                // ActivitySetting
                ActivitySetting ah = (ActivitySetting) owner;
                if (ah.startedFlag.getAndSet(true)) return;
                // Same sequence as the exercise list branch, using this activity's adView and
                // adContainer.
                if (!ActivityHome.adsInitialized) return;
                ah.adView = new AdView(ah);
                ah.adView.setAdUnitId(ah.getResources().getString(R.string.google_banner_id_testing));
                AdView af = ah.adView;
                AdSizes adSize;
                if (Build.VERSION.SDK_INT >= 30) {
                    int adWidth = (int) (ah.getWindowManager().getCurrentWindowMetrics().getBounds().width() / ah.getResources().getDisplayMetrics().density);
                    adSize = AdSizes.getBannerSize(ah, adWidth);
                } else {
                    DisplayMetrics outMetrics = ah.getResources().getDisplayMetrics();
                    int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
                    adSize = AdSizes.getBannerSize(ah, adWidth);
                }
                af.setAdSize(adSize);
                ah.adContainer.removeAllViews();
                ah.adContainer.addView(ah.adView);
                AdRequestBuilder requestBuilder = new AdRequestBuilder(25);
                AdRequest request = new AdRequest(requestBuilder);
                ah.adView.loadAd(request);
                break;
            }
            case 3: {
                // ActivityWorkout
                ActivityWorkout ae = (ActivityWorkout) owner;
                if (ae.initialized.getAndSet(true)) return;
                if (!ActivityHome.adsInitialized) return;
                ae.lifecycleHelper = new AdView(ae);
                ae.lifecycleHelper.setAdUnitId(ae.getResources().getString(R.string.google_banner_id_testing));
                AdView af = ae.lifecycleHelper;
                AdSizes adSize;
                if (Build.VERSION.SDK_INT >= 30) {
                    int adWidth = (int) (ae.getWindowManager().getCurrentWindowMetrics().getBounds().width() / ae.getResources().getDisplayMetrics().density);
                    adSize = AdSizes.getBannerSize(ae, adWidth);
                } else {
                    DisplayMetrics outMetrics = ae.getResources().getDisplayMetrics();
                    int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
                    adSize = AdSizes.getBannerSize(ae, adWidth);
                }
                af.setAdSize(adSize);
                ae.rootLayout.removeAllViews();
                ae.rootLayout.addView(ae.lifecycleHelper);
                AdRequestBuilder requestBuilder = new AdRequestBuilder(25);
                AdRequest request = new AdRequest(requestBuilder);
                ae.lifecycleHelper.loadAd(request);
                break;
            }
            default: {
                // ActivityWorkoutSetting
                ActivityWorkoutSetting ae = (ActivityWorkoutSetting) owner;
                if (ae.initialized.getAndSet(true)) return;
                if (!ActivityHome.adsInitialized) return;
                ae.lifecycleHelper = new AdView(ae);
                ae.lifecycleHelper.setAdUnitId(ae.getResources().getString(R.string.google_banner_id_testing));
                AdView af = ae.lifecycleHelper;
                AdSizes adSize;
                if (Build.VERSION.SDK_INT >= 30) {
                    int adWidth = (int) (ae.getWindowManager().getCurrentWindowMetrics().getBounds().width() / ae.getResources().getDisplayMetrics().density);
                    adSize = AdSizes.getBannerSize(ae, adWidth);
                } else {
                    DisplayMetrics outMetrics = ae.getResources().getDisplayMetrics();
                    int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
                    adSize = AdSizes.getBannerSize(ae, adWidth);
                }
                af.setAdSize(adSize);
                ae.adContainer.removeAllViews();
                ae.adContainer.addView(ae.lifecycleHelper);
                AdRequestBuilder requestBuilder = new AdRequestBuilder(25);
                AdRequest request = new AdRequest(requestBuilder);
                ae.lifecycleHelper.loadAd(request);
                break;
            }
        }
    }
}
