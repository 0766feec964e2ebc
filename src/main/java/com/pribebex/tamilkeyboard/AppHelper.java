/*
 * Holds the store links and share texts built from PACKAGE, plus static helpers for the network
 * and keyboard checks and for the daily alarm. scheduleDailyAlarm and cancelDailyAlarm both build
 * their PendingIntent through dailyAlarmIntent, so both name the same alarm.
 */
package com.pribebex.tamilkeyboard;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.pribebex.helper.AlarmReceiver;

/**
 * The app's links and texts, and the checks and alarm calls that several screens share.
 */
public class AppHelper {

    /**
     * The application id used in the store links; it differs from this Java package.
     */
    private static final String PACKAGE = "com.pribebex.tamilkeyboard.voicetyping.typing";

    public static final String appName = "Tamil Keyboard";
    public static final String marketUrl = "market://details?id=" + PACKAGE;
    public static final String playStoreUrl = "https://play.google.com/store/apps/details?id=" + PACKAGE;
    public static final String developerUrl = "https://play.google.com/store/apps/developer?id=Pribebex";
    public static final String shareText = "Write in Tamil with " + appName + ": " + playStoreUrl;
    public static final String shareSubject = appName;
    public static final String shareMessage = "Type your messages in Tamil today.";
    public static final String soundSettingTitle = "Key Sound";
    /**
     * Serves as the alarm's PendingIntent request code, as the notification id and as the alarm_id
     * extra, as DailyNotificationTest checks.
     */
    public static final int alarmRequestCode = 1001;
    public static boolean adsHidden = false;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, and that reads as
        // offline.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Matches by package only, as Step1Activity does.
     */
    public static boolean isKeyboardEnabled(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // An empty enabled list returns false, and any input method from this app's package
        // counts.
        for (InputMethodInfo m : imm.getEnabledInputMethodList()) {
            if (m.getPackageName().equals(context.getPackageName())) return true;
        }
        return false;
    }

    public static void openPlayStore(Context context, String link) {
        // If no app handles the link, startActivity throws ActivityNotFoundException back to the
        // caller.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    public static void scheduleDailyAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first fire comes one day after the call, then daily. An equal PendingIntent replaces
        // any earlier alarm, so a launch at 09:00 moves the next fire to 09:00 the following day.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, dailyAlarmIntent(context));
    }

    public static void cancelDailyAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancel matches by an equal PendingIntent, which dailyAlarmIntent rebuilds from the same
        // receiver and request code.
        alarmManager.cancel(dailyAlarmIntent(context));
    }

    private static PendingIntent dailyAlarmIntent(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent instead of making a second
        // one.
        return PendingIntent.getBroadcast(context, alarmRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
