/*
 * Runs once per process start, before any activity is created, so the tracker registered here sees
 * every activity from the first.
 */
package com.pribebex.tamilkeyboard;

import android.app.Application;

import app.keyboard.prefs.PrefsHelper;

import com.pribebex.helper.ActivityTracker;

/**
 * Registers ActivityTracker and keeps the daily alarm scheduled while "is_daily" holds.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // Defaults to true, so a fresh install schedules the alarm without any saved setting.
        if (PrefsHelper.getInstance(this).getBoolean("is_daily", true)) {
            AppHelper.scheduleDailyAlarm(this);
        }
    }
}
