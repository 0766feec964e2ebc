/*
 * Counts activity starts and stops across the process to judge whether the app is visible, and
 * remembers one live AlarmNotification activity. The counters and the alarm reference are static,
 * so every registered instance of this callback shares them.
 */
package com.pribebex.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static int startedCount = 0;
    private static int stoppedCount = 0;
    private static Activity alarmActivity = null;

    /**
     * Foreground means more starts than stops have been counted; for example 3 starts and 2 stops
     * gives true, while equal counts give false.
     */
    public static boolean isAppInForeground() {
        return startedCount > stoppedCount;
    }

    /**
     * True only for an activity whose simple class name is AlarmNotification, when none is tracked
     * yet and starts are at least stops; any other case returns false.
     */
    public static boolean isNewAlarmActivity(Activity activity) {

        if (activity.getClass().getSimpleName().equals("AlarmNotification") && alarmActivity != null) {
            return false;
        }
        if (startedCount >= stoppedCount && activity.getClass().getSimpleName().equals("AlarmNotification") && alarmActivity == null) {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (isNewAlarmActivity(activity)) alarmActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stoppedCount++;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clearing the reference lets a later AlarmNotification be tracked again.
        if (activity == alarmActivity) alarmActivity = null;
    }

}
