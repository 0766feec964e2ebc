/*
 * Covers the daily alarm from its schedule to the notification tap, the activity counts that
 * decide whether it posts, and the push link screen. The tests begin from the alarm that
 * App.onCreate scheduled when Robolectric created the application, because is_daily defaults to
 * true.
 */
package com.pribebex.tamilkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.keyboard.prefs.PrefsHelper;

import com.pribebex.helper.ActivityTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DailyNotificationTest {

    /** ActivityTracker's counts are static: earlier tests in this JVM left activities started. */
    @Before
    public void noActivityStarted() throws Exception {
        // setAccessible lets the test write fields the tracker does not expose; zeroing both
        // counts lets the foreground test expect isAppInForeground to be false at first.
        for (String name : new String[] {"startedCount", "stoppedCount"}) {
            Field count = ActivityTracker.class.getDeclaredField(name);
            count.setAccessible(true);
            count.setInt(null, 0);
        }
        // Clearing alarmActivity lets the first AlarmNotification count as new again.
        Field alarmActivity = ActivityTracker.class.getDeclaredField("alarmActivity");
        alarmActivity.setAccessible(true);
        alarmActivity.set(null, null);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) Device.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static void fire(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        // Sends the alarm's PendingIntent as AlarmManager would, and idling runs the receiver it
        // targets.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dailyAlarmPostsTheNotificationWhoseTapOpensSplash() throws Exception {
        // This is the alarm App.onCreate scheduled at startup, and its repeat interval must be one
        // day.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(
                (AlarmManager) Device.app().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        fire(alarm);

        // Posting must create the channel first and use alarmRequestCode as the notification id.
        assertNotNull(notifications().getNotificationChannel("tamil_Keyboard_channel"));
        Notification notification = shadowOf(notifications()).getNotification(AppHelper.alarmRequestCode);
        assertEquals(AppHelper.shareSubject, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(AppHelper.shareMessage, notification.extras.getString(Notification.EXTRA_TEXT));

        // Replays the notification's content intent: AlarmNotification must finish at once and
        // start SplashActivity with alarm_id 1001.
        Activity tapped = Device.start(shadowOf(notification.contentIntent).getSavedIntent());
        assertEquals(AlarmNotification.class, tapped.getClass());
        assertTrue(tapped.isFinishing());
        Intent splash = shadowOf(tapped).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(AppHelper.alarmRequestCode, splash.getIntExtra("alarm_id", 0));
    }

    @Test
    public void appSchedulesNoAlarmWhileIsDailyIsOff() {
        // The startup alarm is cancelled first; otherwise peekNextScheduledAlarm would still see
        // it whatever is_daily holds.
        AppHelper.cancelDailyAlarm(Device.app());
        PrefsHelper.getInstance(Device.app()).putBoolean("is_daily", false);
        // Running onCreate again with is_daily false must schedule nothing.
        Device.app().onCreate();
        assertNull(shadowOf((AlarmManager) Device.app().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
    }

    @Test
    public void noNotificationWhileAnActivityIsStarted() throws Exception {
        // setup() takes the activity to resumed, so one activity is started when the alarm fires.
        Robolectric.buildActivity(AboutActivity.class).setup();
        fire(shadowOf((AlarmManager) Device.app().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
        // The test expects no posted notification while the app is in the foreground.
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void trackerSeesForegroundWhileMoreStartsThanStops() {
        // The counts start at zero after the reset above, so nothing is in the foreground.
        assertFalse(ActivityTracker.isAppInForeground());
        // An AlarmNotification that is built but not created counts as new while no alarm screen
        // is recorded; an AboutActivity never does.
        assertTrue(ActivityTracker.isNewAlarmActivity(Robolectric.buildActivity(AlarmNotification.class).get()));
        ActivityController<AboutActivity> first = Robolectric.buildActivity(AboutActivity.class).setup();
        assertFalse(ActivityTracker.isNewAlarmActivity(first.get()));
        ActivityController<AboutActivity> second = Robolectric.buildActivity(AboutActivity.class).setup();
        // Two started and one stopped means starts still exceed stops, so the app stays in the
        // foreground until the second one stops too.
        first.pause().stop();
        assertTrue(ActivityTracker.isAppInForeground());
        second.pause().stop();
        assertFalse(ActivityTracker.isAppInForeground());

        // create() alone records this alarm screen; destroying it clears the record, so another
        // one counts as new again.
        ActivityController<AlarmNotification> alarm = Robolectric.buildActivity(AlarmNotification.class).create();
        AlarmNotification another = Robolectric.buildActivity(AlarmNotification.class).get();
        assertFalse("one alarm screen is already open", ActivityTracker.isNewAlarmActivity(another));
        alarm.destroy();
        assertTrue(ActivityTracker.isNewAlarmActivity(another));
    }

    @Test
    public void pushOpensItsLinkOnlyAndFinishesWhenPaused() {
        String link = "https://example.com/app";
        // The link travels in the "LINK" extra, and setup opens it as ACTION_VIEW with exactly
        // that data.
        ActivityController<PushNotification> push = Robolectric.buildActivity(PushNotification.class,
                new Intent(Device.app(), PushNotification.class).putExtra("LINK", link)).setup();
        Intent opened = shadowOf(push.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getDataString());
        // Pausing, as happens when the opened app takes over, must finish the push screen.
        push.pause();
        assertTrue(push.get().isFinishing());

        // An empty LINK and a missing one must both start nothing.
        for (Intent intent : new Intent[] {new Intent(Device.app(), PushNotification.class).putExtra("LINK", ""),
                new Intent(Device.app(), PushNotification.class)}) {
            assertNull(shadowOf(Robolectric.buildActivity(PushNotification.class, intent).setup().get()).getNextStartedActivity());
        }
    }
}
