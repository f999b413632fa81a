package app.ui.events;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import com.bravivia.slimcalvesworkout.ActivityExerciseList;
import com.bravivia.slimcalvesworkout.ActivityHome;
import com.bravivia.slimcalvesworkout.ActivitySetting;
import com.bravivia.slimcalvesworkout.ActivityWorkout;
import com.bravivia.slimcalvesworkout.ActivityWorkoutSetting;
import com.bravivia.slimcalvesworkout.R;

/** Listens for layout to load banner ad once view dimensions are available. */
public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Selects the owner's type: 0 exercise list, 1 home, 2 settings, 3 workout, any other value
     * workout settings. A mismatched owner throws ClassCastException on the first layout pass.
     */
    public final int mode;
    public final g.j_2 owner;

    public AdLayoutListener(g.j_2 activity, int mode) {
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
                if (ae.processing.getAndSet(true)) return;
                if (!ActivityHome.adsInitialized) return;
                ae.lifecycleHelper = new R1.f_2(ae);
                ae.lifecycleHelper.setAdUnitId(ae.getResources().getString(R.string.google_banner_id_testing));
                R1.h af = ae.lifecycleHelper;
                R1.e adSize;
                // Width in dp is width in px divided by density, truncated by the int cast. For
                // example, 1080 px at density 2.75 gives 392. API 30+ uses the current window
                // bounds; older releases use the display width.
                if (Build.VERSION.SDK_INT >= 30) {
                    int adWidth = (int) (ae.getWindowManager().getCurrentWindowMetrics().getBounds().width() / ae.getResources().getDisplayMetrics().density);
                    adSize = R1.e.a(ae, adWidth);
                } else {
                    DisplayMetrics outMetrics = ae.getResources().getDisplayMetrics();
                    int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
                    adSize = R1.e.a(ae, adWidth);
                }
                af.setAdSize(adSize);
                // Clearing the container first keeps an older view from staying beside the new
                // one.
                ae.rootFrame.removeAllViews();
                ae.rootFrame.addView(ae.lifecycleHelper);
                e4.c_2 requestBuilder = new e4.c_2(25);
                R1.d_2 request = new R1.d_2(requestBuilder);
                // The request is issued only after the unit id and size are set and the view is
                // attached.
                ae.lifecycleHelper.b(request);
                break;
            }
            case 1: {
                // ActivityHome
                ActivityHome ah = (ActivityHome) owner;
                // Home leaves building the view to loadBannerAd. It also requires consentInfo.a()
                // and a dismissed exit dialog. If this returns only because the dialog is still
                // open, HomeRunnable's default branch loads later, because adLoadStarted stays
                // true.
                if (ah.adLoadStarted.getAndSet(true)) return;
                if (!ah.consentInfo.a()) return;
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
                ah.adView = new R1.f_2(ah);
                ah.adView.setAdUnitId(ah.getResources().getString(R.string.google_banner_id_testing));
                R1.h af = ah.adView;
                R1.e adSize;
                if (Build.VERSION.SDK_INT >= 30) {
                    int adWidth = (int) (ah.getWindowManager().getCurrentWindowMetrics().getBounds().width() / ah.getResources().getDisplayMetrics().density);
                    adSize = R1.e.a(ah, adWidth);
                } else {
                    DisplayMetrics outMetrics = ah.getResources().getDisplayMetrics();
                    int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
                    adSize = R1.e.a(ah, adWidth);
                }
                af.setAdSize(adSize);
                ah.adContainer.removeAllViews();
                ah.adContainer.addView(ah.adView);
                e4.c_2 requestBuilder = new e4.c_2(25);
                R1.d_2 request = new R1.d_2(requestBuilder);
                ah.adView.b(request);
                break;
            }
            case 3: {
                // ActivityWorkout
                ActivityWorkout ae = (ActivityWorkout) owner;
                if (ae.pendingStart.getAndSet(true)) return;
                if (!ActivityHome.adsInitialized) return;
                ae.lifecycleHelper = new R1.f_2(ae);
                ae.lifecycleHelper.setAdUnitId(ae.getResources().getString(R.string.google_banner_id_testing));
                R1.h af = ae.lifecycleHelper;
                R1.e adSize;
                if (Build.VERSION.SDK_INT >= 30) {
                    int adWidth = (int) (ae.getWindowManager().getCurrentWindowMetrics().getBounds().width() / ae.getResources().getDisplayMetrics().density);
                    adSize = R1.e.a(ae, adWidth);
                } else {
                    DisplayMetrics outMetrics = ae.getResources().getDisplayMetrics();
                    int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
                    adSize = R1.e.a(ae, adWidth);
                }
                af.setAdSize(adSize);
                ae.rootLayout.removeAllViews();
                ae.rootLayout.addView(ae.lifecycleHelper);
                e4.c_2 requestBuilder = new e4.c_2(25);
                R1.d_2 request = new R1.d_2(requestBuilder);
                ae.lifecycleHelper.b(request);
                break;
            }
            default: {
                // ActivityWorkoutSetting
                ActivityWorkoutSetting ae = (ActivityWorkoutSetting) owner;
                if (ae.pendingFlag.getAndSet(true)) return;
                if (!ActivityHome.adsInitialized) return;
                ae.lifecycleHelper = new R1.f_2(ae);
                ae.lifecycleHelper.setAdUnitId(ae.getResources().getString(R.string.google_banner_id_testing));
                R1.h af = ae.lifecycleHelper;
                R1.e adSize;
                if (Build.VERSION.SDK_INT >= 30) {
                    int adWidth = (int) (ae.getWindowManager().getCurrentWindowMetrics().getBounds().width() / ae.getResources().getDisplayMetrics().density);
                    adSize = R1.e.a(ae, adWidth);
                } else {
                    DisplayMetrics outMetrics = ae.getResources().getDisplayMetrics();
                    int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
                    adSize = R1.e.a(ae, adWidth);
                }
                af.setAdSize(adSize);
                ae.adContainer.removeAllViews();
                ae.adContainer.addView(ae.lifecycleHelper);
                e4.c_2 requestBuilder = new e4.c_2(25);
                R1.d_2 request = new R1.d_2(requestBuilder);
                ae.lifecycleHelper.b(request);
                break;
            }
        }
    }
}
