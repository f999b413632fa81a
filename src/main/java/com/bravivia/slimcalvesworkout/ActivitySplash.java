/*
 * Shows the system splash screen, on Android 12 and later through SplashApi31, then immediately
 * opens ActivityHome and finishes so the splash is left off the back stack.
 */
package com.bravivia.slimcalvesworkout;

import conditions.EventFilter;

import splash.SplashHandler;

import splashapi.SplashApi31;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ActivitySplash extends AppCompatActivity {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        SplashHandler splashHandler;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            splashHandler = new SplashApi31(this);
        } else {
            splashHandler = new SplashHandler(this);
        }
        // Installed before super.onCreate, as the splash screen API requires.
        splashHandler.install();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashHandler.setKeepOnScreenCondition(new EventFilter(6));
        startActivity(new Intent(getApplicationContext(), ActivityHome.class));
        finish();
    }
}
