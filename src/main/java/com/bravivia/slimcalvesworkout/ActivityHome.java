/*
 * Runs the app's home screen. On creation it either shows a custom consent dialog (when the "ppcy"
 * preference is still 0) or starts the consent request and Firebase setup. It then wires a
 * rate-the-app prompt, the menu buttons, a daily workout counter and a 24-hour reset timer.
 * Consent feeds ads: requestConsent calls initMobileAds once ads may be requested, and
 * loadBannerAd fills adContainer with an adaptive banner. Static fields such as prefs, consentDone
 * and firebaseInitialized outlive a single instance in the process, so repeated onCreate/onResume
 * calls skip work already done. onResume refreshes the multi-day progress bar and raises the level
 * when the goal is reached.
 */
package com.bravivia.slimcalvesworkout;

import androidx.appcompat.app.AppCompatActivity;
import appcompat.CompatAlertDialog;
import appcompat.DialogParams;

import dialogs.DialogBuilder;

import tasks.ConsentTask;

import app.ui.events.AdLayoutListener;
import app.ui.events.AnimationEndListener;
import app.ui.events.BackKeyListener;
import events.BackPressedCallback;
import app.ui.events.ConsentFlowHandler;
import events.EventCenter;
import app.ui.events.HomeClickListener;
import app.ui.events.HomeRunnable;
import events.InitCompleteListener;
import app.ui.events.LinkSpan;
import app.ui.events.WorkoutCountdownTimer;

import consent.ConsentComponent;
import consent.ConsentInfo;
import consent.ConsentManager;

import ads.AdRequest;
import ads.AdSizes;
import ads.AdView;

import request.AdRequestBuilder;

import adsclient.AdsConfig;
import mobileads.MobileAdsManager;
import mobileads.MobileAdsService;
import mobileads.SettingsCallback;

import rate.RateManager;
import rate.RateOptionListener;
import rate.RatePositiveListener;

import options.RateOptions;

import executors.BackgroundExecutors;
import ads.util.AdsLog;

import jobs.InitTask;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.Ba;
import com.google.android.gms.internal.ads.S7;
import com.google.android.gms.internal.ads.d0_2;
import com.google.android.gms.internal.ads.t7;
import com.google.android.material.card.MaterialCardView;

import collection.ArrayMap;

import common.Preconditions;

import firebase.ActivityTracker;
import firebase.ComponentDiscovery;
import firebase.FirebaseApp;

import lifecycle.ProcessLifecycle;

import java.util.Date;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class ActivityHome extends AppCompatActivity {
    /**
     * Set when the mobile ads manager is found already initialized; static, so it survives across
     * instances of this activity in the same process.
     */
    public static boolean adsInitialized;
    /**
     * Guards initMobileAds: getAndSet lets only the first call on this activity instance proceed.
     */
    public final AtomicBoolean adInitStarted = new AtomicBoolean(false);
    public final AtomicBoolean adLoadStarted = new AtomicBoolean(false);
    public ImageView consentIcon, topImage, sideImage, bottomImage;
    public MaterialCardView featuredCard;
    public ImageView heroImage;
    public ImageView leftImage;
    public ImageView rightImage;
    public Animation topAnimation, bottomAnimation;
    public ConstraintLayout topLayout;
    public View shareButton;
    public View settingsButton;
    public ProgressBar progressBar;
    public TextView percentText;
    /**
     * These two belong to the consent dialog inflated in onCreate and stay null when that dialog
     * is not built, which is why hideConsentDialog null-checks them.
     */
    public ProgressBar loadingBar = null;
    public CompatAlertDialog consentDialog = null;
    public CompatAlertDialog exitDialog = null;
    public static boolean exitDialogDismissed;
    /**
     * True from requestConsent until hideConsentDialog; onCreate and onResume skip a new consent
     * request while it is set.
     */
    public boolean formPending = false;
    public boolean lockFlag = false;
    public AppCompatTextView counterText, consentText;
    public AppCompatTextView titleText;
    public static boolean loadingFlag = false;
    public static boolean firebaseInitialized;
    public ConstraintLayout bottomLayout;
    public ConsentInfo consentInfo;
    public static boolean consentDone;
    public View consentButton, progressButton;
    public View workoutButton;
    public boolean resumed = true;
    public static boolean pendingFlag;
    public FrameLayout adContainer;
    /**
     * Static preferences handles opened in onCreate; startRestartTimer and onResume read prefs, so
     * they depend on onCreate having run first.
     */
    public static SharedPreferences.Editor prefsEditor;
    public static SharedPreferences prefs;
    public AdView adView;
    public boolean dialogDismissed = true;
    /**
     * Current countdown to the next daily reset; it is cancelled before replacement, on pause and
     * on destroy, so at most one runs.
     */
    public WorkoutCountdownTimer restartTimer = null;
    public int initialDay = -1;
    /**
     * The -1 sentinel makes the first onResume always differ from the stored completed-day count,
     * so the progress bar is drawn.
     */
    public int lastCompletedDays = -1;

    /**
     * Ends a pending consent request: clears formPending so a later onResume may request again,
     * dismisses the consent dialog only if it exists and is showing, and hides its progress bar.
     */
    public final void hideConsentDialog() {
        formPending = false;
        if (consentDialog != null && consentDialog.isShowing()) {
            consentDialog.dismiss();
            dialogDismissed = true;
        }
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Starts an asynchronous consent update: marks the request pending, records the start under
     * the ConsentInfo lock, stores the request parameters and submits a ConsentTask to the
     * manager's executor with handlers bound to this activity.
     */
    public final void requestConsent() {
        formPending = true;
        d0_2 paramsBuilder = new d0_2(5);
        paramsBuilder.t = false;
        d0_2 requestParameters = new d0_2(paramsBuilder);
        ConsentInfo info = consentInfo;
        ConsentFlowHandler successHandler = new ConsentFlowHandler(this);
        ConsentFlowHandler failureHandler = new ConsentFlowHandler(this);
        synchronized (info.lock) {
            info.requestStarted = true;
        }
        info.requestParameters = requestParameters;
        ConsentManager manager = info.manager;
        ConsentTask consentTask = new ConsentTask(manager, this, requestParameters, successHandler, failureHandler, 1, false);
        ((Executor) manager.executor).execute(consentTask);
        // Checked right after submission, so consent already obtained earlier lets ad
        // initialization start without waiting for the task's result.
        if (consentInfo.canRequestAds()) {
            initMobileAds();
        }
    }

    /**
     * Registers a process-wide activity tracker once, then creates and starts the default Firebase
     * app. This may run only once per process because the checkArgument below throws when
     * "[DEFAULT]" is already registered, which is why onCreate checks firebaseInitialized first.
     */
    public final void initFirebase() {
        Preconditions.checkNotEmpty("YOUR_FIREBASE_APP_ID", "ApplicationId must be set.");
        Preconditions.checkNotEmpty("YOUR_FIREBASE_API_KEY", "ApiKey must be set.");
        ComponentDiscovery componentDiscovery = new ComponentDiscovery();
        if (getApplicationContext() instanceof Application) {
            Application application = (Application) getApplicationContext();
            AtomicReference trackerReference = ActivityTracker.reference;
            // The null check skips allocating a tracker when one is already installed; the loop
            // exits either after a successful compareAndSet or once another thread's tracker is
            // visible.
            if (trackerReference.get() == null) {
                ActivityTracker tracker = new ActivityTracker();
                // Only the first tracker to win the race gets registered
                do {
                    if (trackerReference.compareAndSet(null, tracker)) {
                        ProcessLifecycle.initialize(application);
                        ProcessLifecycle.instance.addListener(tracker);
                        break;
                    }
                } while (trackerReference.get() == null);
            }
        }
        // Falls back to the activity itself when no application context is available; the
        // FirebaseApp below receives whichever context results.
        Context applicationContext = getApplicationContext() == null ? this : getApplicationContext();
        String name = "[DEFAULT]";
        FirebaseApp firebaseApp;
        // The existence check and the insert happen together under FirebaseApp.lock, so two
        // concurrent callers cannot both create the default instance.
        synchronized (FirebaseApp.lock) {
            ArrayMap instances = FirebaseApp.instances;
            Preconditions.checkArgument("FirebaseApp name " + name + " already exists!", !instances.containsKey(name));
            Preconditions.checkNotNull(applicationContext, "Application context cannot be null.");
            firebaseApp = new FirebaseApp(applicationContext, name, componentDiscovery);
            instances.put(name, firebaseApp);
        }
        // start() runs outside the lock, after the instance is already visible in the map.
        firebaseApp.start();
        firebaseInitialized = true;
    }

    /**
     * Initializes the mobile ads SDK at most once per activity. If the manager is already
     * initializing, the listener is just queued; if it is initialized, HomeRunnable is posted at
     * once via EventCenter; otherwise this call becomes the initializer.
     */
    public final void initMobileAds() {
        if (adInitStarted.getAndSet(true)) return;
        InitCompleteListener initListener = new InitCompleteListener(this);
        MobileAdsManager manager = MobileAdsManager.getInstance();
        synchronized (manager.lock) {
            if (manager.initializing) {
                manager.listeners.add(initListener);
                return;
            }
            if (manager.initialized) {
                manager.getStatus();
                adsInitialized = true;
                EventCenter.of(this).post(new HomeRunnable(this, 5));
                return;
            }
            manager.initializing = true;
            manager.listeners.add(initListener);
        }
        // Service setup and the choice of initialization thread run under settingsLock, separately
        // from manager.lock, which is released by this point.
        synchronized (manager.settingsLock) {
            try {
                manager.connect(this);
                ((MobileAdsService) manager.service).setInitCallback(new SettingsCallback(manager, 0));
                ((MobileAdsService) manager.service).setAdapterFactory(new Ba());
            } catch (RemoteException e) {
                // A RemoteException is only logged; initialization still continues to the thread
                // choice below.
                AdsLog.logErrorThrowable("MobileAdsSettingManager initialization failed", e);
            }
            t7.a(this);
            // Config flags pick where startInitialization runs: the background executor, the
            // serial executor, or the calling thread when neither branch applies; both executor
            // branches also need the same AdsConfig flag.
            if ((Boolean) S7.a.t() && (Boolean) AdsConfig.instance.flags.get(t7.ha)) {
                AdsLog.logInfo("Initializing on bg thread");
                BackgroundExecutors.background.execute(new InitTask(manager, 28, this));
            } else if ((Boolean) S7.b.t() && (Boolean) AdsConfig.instance.flags.get(t7.ha)) {
                BackgroundExecutors.serial.execute(new InitTask(manager, 24, this));
            } else {
                AdsLog.logInfo("Initializing on calling thread");
                manager.startInitialization(this);
            }
        }
    }

    /**
     * Builds a fresh AdView sized as an adaptive banner for the full window width and loads it;
     * removeAllViews keeps a single banner in the container when this runs again.
     */
    public final void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.test_banner_id));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        // On API 30 and later the window bounds replace the display width, so the banner matches
        // the actual window, for example in split-screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics currentWindowMetrics = getWindowManager().getCurrentWindowMetrics();
            Rect bounds = currentWindowMetrics.getBounds();
            width = bounds.width();
        }
        // Pixels are converted to dp and truncated: 1080 px at density 2.75 gives 392.7, passed as
        // 392.
        float adWidthDp = width / metrics.density;
        int adWidth = (int) adWidthDp;
        adView.setAdSize(AdSizes.getBannerSize(this, adWidth));
        adContainer.removeAllViews();
        adContainer.addView(adView);
        AdRequestBuilder requestBuilder = new AdRequestBuilder(25);
        AdRequest adRequest = new AdRequest(requestBuilder);
        adView.loadAd(adRequest);
    }

    /**
     * Schedules the next daily reset of the "entrenos_hoy" workout counter on a 24-hour cycle
     * anchored at LastRestartTime.
     */
    public final void startRestartTimer() {
        if (restartTimer != null) {
            restartTimer.cancel();
        }
        long now = System.currentTimeMillis();
        long restartIntervalMs = (long) (1000 * 60 * 60 * 24);
        long lastRestartTime = prefs.getLong("LastRestartTime", 0);
        long timeLeft;
        // With no stored time (0) or a full day already passed, the counter is zeroed and a full
        // 24 h starts now; otherwise only the remainder counts down, e.g. a reset 10 h ago leaves
        // 14 h (50,400,000 ms).
        if (lastRestartTime == 0 || (now - lastRestartTime) >= restartIntervalMs) {
            prefs.edit().putLong("LastRestartTime", now).apply();
            prefs.edit().putInt("entrenos_hoy", 0).apply();
            timeLeft = restartIntervalMs;
        } else {
            long nextRestartTime = lastRestartTime + restartIntervalMs;
            timeLeft = nextRestartTime - now;
        }
        // A new timer is started on every call with the remaining milliseconds, so onResume picks
        // up the same deadline after onPause cancelled it.
        restartTimer = new WorkoutCountdownTimer(this, timeLeft, 3);
        restartTimer.start();
    }

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_um);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Fetched before the consent branch because requestConsent reads consentInfo.
        consentInfo = (ConsentInfo) ((ConsentComponent) ConsentManager.getInstance(this).component).get();
        // Assigning the static prefs here is what startRestartTimer and onResume later rely on.
        prefs = getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // A stored "ppcy" of 0, or no value, means the in-app consent dialog is shown first; the
        // consent request and Firebase setup run only in the other branch.
        boolean needConsent = (prefs.getInt("ppcy", 0) == 0);
        if (needConsent) {
            DialogBuilder builder = new DialogBuilder(this, R.style.AlertDialogTheme);
            LayoutInflater inflater = LayoutInflater.from(this);
            View inflate = inflater.inflate(R.layout.dialog_consent, null);
            builder.params.view = inflate;
            consentDialog = builder.create();
            ColorDrawable consentDialogBackground = new ColorDrawable(Color.TRANSPARENT);
            loadingBar = (ProgressBar) inflate.findViewById(R.id.dialog_consent_pb_progressbar);
            CardView consentDialogBtn = inflate.findViewById(R.id.dialog_consent_ctl_mainbutton);
            consentDialogBtn.setOnClickListener(new HomeClickListener(this, 0));
            consentDialog.setOnKeyListener(new BackKeyListener(0));
            AppCompatTextView consentText = inflate.findViewById(R.id.dialog_consent_tv_spannablestring);
            String consentFullText = getString(R.string.consent_text);
            SpannableString spannableString = new SpannableString(consentFullText);
            LinkSpan linkSpan = new LinkSpan(this);
            // All three spans cover the whole text, so the entire string is one blue, underlined
            // link; LinkMovementMethod is what lets the text view pass taps to LinkSpan.
            spannableString.setSpan(linkSpan, 0, consentFullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), 0, consentFullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 0, consentFullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            consentText.append(spannableString);
            consentText.setMovementMethod(LinkMovementMethod.getInstance());
            if (consentDialog.getWindow() != null) {
                // The transparent window background lets the inflated layout's own shape show
                // instead of the default dialog frame.
                consentDialog.getWindow().setBackgroundDrawable(consentDialogBackground);
            }
            consentDialog.show();
        } else {
            // Consent is requested unless one is already pending or done, and Firebase is set up
            // once per process.
            if (!formPending && !consentDone) {
                requestConsent();
            }
            if (!firebaseInitialized) {
                initFirebase();
            }
        }
        adContainer = findViewById(R.id.adView);
        ViewTreeObserver vto = adContainer.getViewTreeObserver();
        // A global layout listener on the banner container fires after layout, once the container
        // has been measured.
        vto.addOnGlobalLayoutListener(new AdLayoutListener(this, 1));

        int installDays, launchTimes, remindInterval;
        // The three rate thresholds are drawn once and persisted, so each install keeps the same
        // values: installDays 5–9, launchTimes 7–11, remindInterval 5–8.
        if (prefs.contains("MYRAND")) {
            installDays = prefs.getInt("MYRAND", -1);
        } else {
            installDays = new Random().nextInt(5) + 5;
            prefsEditor.putInt("MYRAND", installDays).apply();
        }
        if (prefs.contains("MYRAND2")) {
            launchTimes = prefs.getInt("MYRAND2", -1);
        } else {
            launchTimes = new Random().nextInt(5) + 7;
            prefsEditor.putInt("MYRAND2", launchTimes).apply();
        }
        if (prefs.contains("MYRAND3")) {
            remindInterval = prefs.getInt("MYRAND3", -1);
        } else {
            remindInterval = new Random().nextInt(4) + 5;
            prefsEditor.putInt("MYRAND3", remindInterval).apply();
        }

        // Double-checked locking creates a single RateManager; later launches reuse it and only
        // overwrite its thresholds.
        if (RateManager.instance == null) {
            synchronized (RateManager.class) {
                if (RateManager.instance == null) {
                    RateManager.instance = new RateManager(this);
                }
            }
        }
        RateManager rateManager = RateManager.instance;
        rateManager.installDays = installDays;
        rateManager.launchTimes = launchTimes;
        rateManager.remindInterval = remindInterval;
        Context rateContext = (Context) rateManager.context;
        // The install date is written only on the first launch, while the stored value is still 0.
        if (rateContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getLong("android_rate_install_date", 0L) == 0L) {
            SharedPreferences.Editor installEditor = rateContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
            installEditor.putLong("android_rate_install_date", new Date().getTime());
            installEditor.apply();
        }
        // Every onCreate of this activity, including recreations, counts as one launch.
        int launchCount = rateContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getInt("android_rate_launch_times", 0) + 1;
        SharedPreferences.Editor launchEditor = rateContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
        launchEditor.putInt("android_rate_launch_times", launchCount);
        launchEditor.apply();
        RateManager checkManager = RateManager.instance;
        Context checkContext = (Context) checkManager.context;
        // The rate dialog needs all four checks to pass: the agree flag still true (its default),
        // at least launchTimes launches, installDays days since install, and remindInterval days
        // since the last reminder. For example, installDays 7 requires 604,800,000 ms. With no
        // reminder stored the remind date is 0, so that last check passes.
        if (checkContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getBoolean("android_rate_is_agree_show_dialog", true)
                && checkContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getInt("android_rate_launch_times", 0) >= checkManager.launchTimes) {
            long installDate = checkContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getLong("android_rate_install_date", 0L);
            if (new Date().getTime() - installDate >= checkManager.installDays * 86400000) {
                long remindDate = checkContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                        .getLong("android_rate_remind_interval", 0L);
                if (new Date().getTime() - remindDate >= checkManager.remindInterval * 86400000) {
                    RateManager dialogManager = RateManager.instance;
                    if (!isFinishing()) {
                        int sdkInt;
                        AlertDialog.Builder rateBuilder = new AlertDialog.Builder(this,
                                (sdkInt = Build.VERSION.SDK_INT) != Build.VERSION_CODES.LOLLIPOP && sdkInt != Build.VERSION_CODES.LOLLIPOP_MR1 ? 0 : R.style.RateDialogStyle);
                        RateOptions rateOptions = (RateOptions) dialogManager.options;
                        rateBuilder.setMessage(getString(R.string.rate_dialog_message));
                        rateBuilder.setTitle(getString(R.string.rate_dialog_title));
                        // Not cancelable, so only one of the three buttons can close it.
                        rateBuilder.setCancelable(false);
                        rateBuilder.setPositiveButton(getString(R.string.rate_dialog_ok), new RatePositiveListener(rateOptions, 0, this));
                        rateBuilder.setNeutralButton(getString(R.string.rate_dialog_cancel), new RateOptionListener(this, 0));
                        rateBuilder.setNegativeButton(getString(R.string.rate_dialog_no), new RateOptionListener(this, 1));
                        rateBuilder.create().show();
                    }
                }
            }
        }

        featuredCard = findViewById(R.id.mcv_um_workout_trigger);
        shareButton = findViewById(R.id.nrb_um_share_trigger);
        settingsButton = findViewById(R.id.nrb_um_settings_trigger);
        progressButton = findViewById(R.id.nrb_um_progress_trigger);
        topLayout = findViewById(R.id.ctl_um_action_grid);
        workoutButton = findViewById(R.id.nrb_um_workout_trigger);
        bottomLayout = findViewById(R.id.ctl_um_back);
        heroImage = findViewById(R.id.iv_um_workout_image);
        leftImage = findViewById(R.id.iv_um_progress_image);
        rightImage = findViewById(R.id.iv_um_settings_image);
        topImage = findViewById(R.id.iv_um_share_image);
        sideImage = findViewById(R.id.iv_um_back);
        AppCompatTextView bottomText = findViewById(R.id.tv_um_workout_count_timeitems);
        titleText = findViewById(R.id.tv_um_features_label);
        counterText = findViewById(R.id.tv_um_workout_count);
        bottomImage = findViewById(R.id.iv_um_workout_count);
        consentIcon = findViewById(R.id.iv_um_consent);
        consentText = findViewById(R.id.tv_um_consent);
        consentButton = findViewById(R.id.nrb_um_consent);
        progressBar = findViewById(R.id.pb_um_main_workout_deterministic_progressbar);
        percentText = findViewById(R.id.txt_um_main_workout_deterministic_progressbar_text);
        // INVISIBLE rather than GONE keeps the consent row's space in the layout.
        if (prefs.getBoolean("ocultar_consent", false)) {
            consentIcon.setVisibility(View.INVISIBLE);
            consentText.setVisibility(View.INVISIBLE);
            consentButton.setVisibility(View.INVISIBLE);
        }

        topAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_top);
        bottomAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
        Glide.with(this).load(R.drawable.workout_scetch).into(heroImage);
        Glide.with(this).load(R.drawable.progress).into(leftImage);
        Glide.with(this).load(R.drawable.settings).into(rightImage);
        Glide.with(this).load(R.drawable.share).into(topImage);
        Glide.with(this).load(R.drawable.csw_ic_back).into(sideImage);
        Glide.with(this).load(R.drawable.ic_list_nolstogglebtn).into(bottomImage);
        Glide.with(this).load(R.drawable.consent).into(consentIcon);
        // The end listener is attached before the animation starts, so its end callback cannot be
        // missed.
        bottomAnimation.setAnimationListener(new AnimationEndListener(this, 0));
        topLayout.startAnimation(topAnimation);
        bottomLayout.startAnimation(bottomAnimation);

        workoutButton.setOnClickListener(new HomeClickListener(this, 1));
        featuredCard.setOnClickListener(new HomeClickListener(this, 2));
        progressButton.setOnClickListener(new HomeClickListener(this, 3));
        settingsButton.setOnClickListener(new HomeClickListener(this, 4));
        shareButton.setOnClickListener(new HomeClickListener(this, 5));
        consentButton.setOnClickListener(new HomeClickListener(this, 6));

        // Today's workout count from "entrenos_hoy" (reset by startRestartTimer) and the fixed
        // daily total of 3 fill the um_item format string.
        int today = prefs.getInt("entrenos_hoy", 0);
        int total = 3;
        String displayText = getString(R.string.um_item, today, total);
        String fullText = getString(R.string.um_subitem_first) + " " + displayText;
        counterText.setText(fullText);

        BackPressedCallback callback = new BackPressedCallback(this, 3);
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);

        // Runs last, after prefs has been assigned.
        startRestartTimer();
    }

    /**
     * Releases the banner, stops the countdown and dismisses any showing dialog before the window
     * goes away; the static exitDialogDismissed records that the exit dialog was closed this way.
     */
    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (restartTimer != null) {
            restartTimer.cancel();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialogDismissed = true;
        }
        if (consentDialog != null && consentDialog.isShowing()) {
            consentDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Cancelling here stops the countdown while the screen is hidden; onResume restarts it from
     * the stored deadline.
     */
    @Override
    public final void onPause() {
        if (restartTimer != null) {
            restartTimer.cancel();
        }
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Refreshes multi-day progress each time the screen returns; the max is reapplied every time
     * because total_dias_entrenamiento can grow.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        int diasCompletados = prefs.getInt("dias_completados", 0);
        int totalDiasEntrenamiento = prefs.getInt("total_dias_entrenamiento", 30);
        progressBar.setMax(totalDiasEntrenamiento);

        // The bar is redrawn only when the completed-day count changed since the last resume, so
        // the level-up below fires once per change rather than on every resume.
        if (diasCompletados != lastCompletedDays) {
            lastCompletedDays = diasCompletados;
            progressBar.setProgress(diasCompletados);
            // Example: 15 of 30 days gives 50.0 percent.
            double porcentaje = ((double) diasCompletados / totalDiasEntrenamiento) * 100.0;
            percentText.setText(getString(R.string.progressbar_text, porcentaje));

            // Reaching the goal extends it by 10 days and raises nivel_actual: at 30 of 30 the
            // total becomes 40, the bar shows 75.0 percent and level 1 becomes 2.
            if (diasCompletados == totalDiasEntrenamiento) {
                int nuevoTotalDias = totalDiasEntrenamiento + 10;
                prefs.edit().putInt("total_dias_entrenamiento", nuevoTotalDias).apply();
                progressBar.setMax(nuevoTotalDias);
                porcentaje = ((double) diasCompletados / nuevoTotalDias) * 100.0;
                percentText.setText(getString(R.string.progressbar_text, porcentaje));

                int nivelActual = prefs.getInt("nivel_actual", 1);
                nivelActual++;
                prefs.edit().putInt("nivel_actual", nivelActual).apply();

                String mensajeNivel = getString(R.string.nivel_completado_mensaje, nivelActual);
                SpannableString spannableString = new SpannableString(mensajeNivel);
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                String nivelTexto = String.valueOf(nivelActual);
                // Bolds the first occurrence of the level number inside the formatted message.
                int start = mensajeNivel.indexOf(nivelTexto);
                int end = start + nivelTexto.length();
                spannableString.setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                DialogBuilder builder = new DialogBuilder(this);
                String title = getString(R.string.level_up_title);
                DialogParams params = builder.params;
                params.title = title;
                params.message = spannableString;
                params.positiveButtonText = "OK";
                params.positiveButtonListener = null;
                builder.create().show();
            }
        }

        resumed = true;
        // Once ppcy is non-zero, a consent request that is neither done nor pending also starts
        // here, not only in onCreate's else branch.
        if (!consentDone && (prefs.getInt("ppcy", 0) != 0) && !formPending) {
            requestConsent();
        }
        // Restarts the countdown cancelled in onPause, using the stored LastRestartTime.
        startRestartTimer();
    }
}
