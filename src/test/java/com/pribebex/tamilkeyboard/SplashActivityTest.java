/*
 * Robolectric tests of the splash screen, which advance the main looper by hand to drive its
 * delays. Launched from the launcher, Next stays hidden for the first two seconds, and its click
 * leads to Step1Activity showing the enable step. With an alarm_id extra, the native ad is bound,
 * the progress bar fills to 150, and Next first shows the interstitial, starting Step1Activity
 * only after its dismissal with the extra passed on; back finishes without a start.
 */
package com.pribebex.tamilkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherShowsNextThatOpensEnableKeyboardStep() throws Exception {
        Device.enableKeyboard(false);
        Device.setDefaultKeyboard(Device.OTHER_KEYBOARD);
        Intent launch = Device.app().getPackageManager().getLaunchIntentForPackage(Device.app().getPackageName());
        SplashActivity splash = Device.start(launch);
        assertEquals(View.GONE, splash.mNextButton_txtv.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, splash.mNextButton_txtv.getVisibility());

        splash.mNextButton_txtv.performClick();
        // Runs posted work so the start that follows the click has happened before the intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Step1Activity step1 = Device.start(shadowOf(splash).getNextStartedActivity());
        assertTrue(step1.getSupportFragmentManager().findFragmentByTag("Enable Keyboard").isVisible());
    }

    @Test
    public void adIsBoundProgressFillsAndInterstitialShowsBeforeStep1() throws Exception {
        Device.setDefaultKeyboard(Device.OTHER_KEYBOARD);
        SplashActivity splash = Device.start(new Intent(Device.app(), SplashActivity.class).putExtra("alarm_id", 7));
        assertEquals(View.GONE, splash.mShimmer.getVisibility());
        assertEquals(View.VISIBLE, splash.mNativeMainLayout.getVisibility());
        assertEquals(1, splash.mMainNativeAd_layout.getChildCount());
        // Up to 100 rounds of a 100 ms real sleep and a main-looper idle, 10 s at most, leaving as
        // soon as the bar reads 150.
        for (int i = 0; i < 100 && splash.mProgressBar.getProgress() < 150; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(150, splash.mProgressBar.getProgress());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        splash.mNextButton_txtv.performClick();
        // The interstitial's dismissal is only posted to the main looper, so nothing has started
        // until the idle below runs it.
        assertNull("the interstitial shows first", shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Intent step1 = shadowOf(splash).getNextStartedActivity();
        assertEquals(Step1Activity.class.getName(), step1.getComponent().getClassName());
        assertEquals(7, step1.getIntExtra("alarm_id", 0));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backFinishesWithoutStep1() throws Exception {
        SplashActivity splash = Device.start(new Intent(Device.app(), SplashActivity.class));
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
