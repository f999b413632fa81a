/*
 * Shows the settings screen. It inflates the layout, hooks a layout listener on the banner
 * container, installs the toolbar as the action bar with an up arrow, and routes the navigation
 * icon and the about, share and privacy rows to SettingsClickListener with distinct codes. A
 * slide-in animation plays on the content, and a back-press callback is tied to the activity's
 * lifecycle. The lifecycle overrides forward pause, resume and destroy to adView only when one
 * exists.
 */
package com.bravivia.slimcalvesworkout;

import app.ui.events.AdLayoutListener;
import events.BackPressedCallback;
import app.ui.events.SettingsClickListener;

import ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.widget.Toolbar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class ActivitySetting extends AppCompatActivity {
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    public final AtomicBoolean adLoadStarted = new AtomicBoolean(false);
    public ActivitySetting activity;
    public ConstraintLayout contentLayout;
    public Context appContext;
    public Toolbar toolbar;
    public FrameLayout adContainer;
    public AdView adView;
    public View shareRow, privacyRow;
    public View aboutRow;
    public boolean resumed = true;

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_setting);
        getWindow().addFlags(
                android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        adContainer = findViewById(R.id.adViewSetting);
        ViewTreeObserver vto = adContainer.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new AdLayoutListener(this, 2));
        appContext = getApplicationContext();
        activity = this;
        contentLayout = findViewById(R.id.cl_main);
        toolbar = findViewById(R.id.csw_toolbar);
        setSupportActionBar(toolbar);
        // Throws if no action bar is set; setSupportActionBar on the line above supplies it.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new SettingsClickListener(this, 3));
        shareRow = findViewById(R.id.nrb_share);
        privacyRow = findViewById(R.id.nrb_privacy_policy);
        aboutRow = findViewById(R.id.nrb_about);
        // The title is read from the application context's resources and set after the toolbar
        // became the action bar.
        this.setTitle(appContext.getResources().getString(R.string.settings));
        aboutRow.setOnClickListener(new SettingsClickListener(this, 0));
        shareRow.setOnClickListener(new SettingsClickListener(this, 1));
        privacyRow.setOnClickListener(new SettingsClickListener(this, 2));
        Animation startAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_top);
        contentLayout.startAnimation(startAnimation);
        BackPressedCallback callback = new BackPressedCallback(this, 4);
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Each lifecycle override null-checks adView, since a banner may never have been created.
     */
    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        if (adView != null) {
            adView.resume();
        }
    }
}
