/*
 * Shows no screen of its own and finishes inside onCreate, so it never stays in the back stack;
 * DailyNotificationTest checks both the finish and the alarm_id extra of 1001.
 */
package com.pribebex.tamilkeyboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened by the daily notification's tap: starts the app at its splash with the alarm's id.
 */
public class AlarmNotification extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, SplashActivity.class).putExtra("alarm_id", AppHelper.alarmRequestCode));
        finish();
    }
}
