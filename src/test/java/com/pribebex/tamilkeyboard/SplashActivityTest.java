package com.pribebex.tamilkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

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
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, splash.mNextButton_txtv.getVisibility());

        splash.mNextButton_txtv.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Step1Activity.class.getName(), next.getComponent().getClassName());
        Step1Activity step1 = Device.start(next);
        assertTrue(step1.getSupportFragmentManager().findFragmentByTag("Enable Keyboard").isVisible());
    }
}
