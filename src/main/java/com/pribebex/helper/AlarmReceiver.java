/*
 * Handles an alarm broadcast by posting a notification that opens AlarmNotification, but only when
 * ActivityTracker reports the app is not in the foreground. onReceive stores the context in a
 * field first, because showAlarmNotification reads it from there. On API 26 and above the
 * notification channel is created before posting, since notifications there are posted to a
 * channel that must exist.
 */
package com.pribebex.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.pribebex.tamilkeyboard.AlarmNotification;
import com.pribebex.tamilkeyboard.AppHelper;
import com.pribebex.tamilkeyboard.voicetyping.typing.R;

public class AlarmReceiver extends BroadcastReceiver {

    Context context;

    private void createNotificationChannel(Context context) {
        String CHANNEL_NAME = "tamil_Keyboard Alarm";
        String CHANNEL_ID = "tamil_Keyboard_channel";
        NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the same channel id as showAlarmNotification; creating a channel with an existing
        // id updates it rather than adding a second one.
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        mChannel.setDescription("tamil_Keyboard Alarm");
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        if (mManager != null) {
            mManager.createNotificationChannel(mChannel);
        }

    }

    private void showAlarmNotification() {
        String CHANNEL_ID = "tamil_Keyboard_channel";
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent intent = new Intent(context, AlarmNotification.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // FLAG_ONE_SHOT lets the pending intent be used once, and FLAG_UPDATE_CURRENT refreshes an
        // existing one with the same request code instead of keeping the old intent.
        int flag = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, AppHelper.alarmRequestCode, intent, flag);
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(AppHelper.shareSubject)
                .setContentText(AppHelper.shareMessage)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(alarmSound)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            // The notification id equals the pending intent's request code, so a new alarm
            // replaces the previous notification instead of stacking another.
            mNotificationManager.notify(AppHelper.alarmRequestCode, notification);
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;

        if (!ActivityTracker.isAppInForeground()) {
            if (Build.VERSION.SDK_INT >= 26) {
                createNotificationChannel(context);
            }
            showAlarmNotification();
        }
    }
}
