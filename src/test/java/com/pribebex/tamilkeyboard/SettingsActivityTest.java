/*
 * Robolectric tests of the settings screen and the about screen, driven through the activities'
 * public views. Preferences are read back through PrefsHelper and scheduled alarms through the
 * shadow AlarmManager, so each daily-notification click is checked both in storage and in the
 * alarm count. Other checks cover the native ad bound at setup and its click listener removed on
 * destroy, the more-apps row opening AppHelper.developerUrl, and toolbar navigation finishing each
 * screen.
 */
package com.pribebex.tamilkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.keyboard.prefs.PrefsHelper;

import com.pribebex.tamilkeyboard.voicetyping.typing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Reads with a default of true, so an unwritten key reads as on and only a stored false gives
     * false.
     */
    private static boolean pref(String key) {
        return PrefsHelper.getInstance(Device.app()).getBoolean(key, true);
    }

    /**
     * Counts the alarms the shadow AlarmManager holds, so after each click 1 means one pending
     * alarm and 0 none.
     */
    private static int alarms() {
        return shadowOf((AlarmManager) Device.app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size();
    }

    @Test
    public void dailySwitchSavesStateAndMovesTheAlarmAndOtherRowsWork() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(settings.dailyNotificationOn_Btn.isChecked());
        assertEquals(View.GONE, settings.mShimmer.getVisibility());
        assertEquals(View.VISIBLE, settings.mMainNativ_layout.getVisibility());
        assertEquals(1, settings.mMainNativeAd_layout.getChildCount());
        assertEquals(1, alarms());

        // Off must store false under both keys and leave no alarm; the on click after it must
        // bring back exactly one alarm, not a second.
        settings.dailyNotificationOff_Btn.performClick();
        assertFalse(pref("switch-state"));
        assertFalse(pref("is_daily"));
        assertEquals(0, alarms());
        settings.dailyNotificationOn_Btn.performClick();
        assertTrue(pref("switch-state"));
        assertTrue(pref("is_daily"));
        assertEquals(1, alarms());

        settings.mMoreApps_layout.performClick();
        Intent more = shadowOf(settings).getNextStartedActivity();
        assertEquals(AppHelper.developerUrl, more.getDataString());
        Device.tapNavigation(settings.mToolbar);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void switchShowsStoredStateAndMovesTheAlarmOnlyWhenIsDailyDiffers() throws Exception {
        PrefsHelper.getInstance(Device.app()).putBoolean("switch-state", false);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(settings.dailyNotificationOff_Btn.isChecked());
        settings.dailyNotificationOn_Btn.performClick();
        assertTrue(pref("switch-state"));
        assertTrue(pref("is_daily"));

        // With is_daily forced false first, the off click finds is_daily already matching, so the
        // alarm from the on click is expected to stay.
        PrefsHelper.getInstance(Device.app()).putBoolean("is_daily", false);
        settings.dailyNotificationOff_Btn.performClick();
        assertFalse(pref("switch-state"));
        assertEquals("is_daily was already off: the alarm stays", 1, alarms());
    }

    @Test
    public void nativeAdIsReleasedWhenTheScreenIsDestroyedWithoutBack() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        View adTitle = controller.get().findViewById(R.id.native_ad_title);
        assertTrue(adTitle.hasOnClickListeners());
        // Destroy alone, with no back press, must strip the click listener the title got when the
        // ad was registered.
        controller.pause().stop().destroy();
        assertFalse(adTitle.hasOnClickListeners());
    }

    @Test
    public void aboutShowsItsTitleAndGoesBack() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(about.getString(R.string.about), about.mToolbar.getTitle());
        Device.tapNavigation(about.mToolbar);
        assertTrue(about.isFinishing());
    }
}
