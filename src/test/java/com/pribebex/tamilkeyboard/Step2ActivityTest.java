/*
 * Robolectric tests of the screen that waits for this keyboard to become the default one.
 * Step3Activity is started at setup when it already is, on each change that makes it so, and on
 * result 1002 once the keyboard is enabled. A change away shows the button again, and a destroyed
 * screen starts nothing. The banner check expects an AdView in mBannerContainer after setup.
 */
package com.pribebex.tamilkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Step2ActivityTest {

    @Test
    public void alreadyDefaultKeyboardOpensStep3AtOnce() throws Exception {
        Device.setDefaultKeyboard(Device.OUR_KEYBOARD);
        Step2Activity activity = Robolectric.buildActivity(Step2Activity.class).setup().get();
        Activity step3 = Device.start(shadowOf(activity).getNextStartedActivity());
        assertEquals(Step3Activity.class, step3.getClass());
    }

    @Test
    public void keyboardChangesHideOrShowTheButton() throws Exception {
        Device.setDefaultKeyboard(Device.OTHER_KEYBOARD);
        ActivityController<Step2Activity> controller = Robolectric.buildActivity(Step2Activity.class).setup();
        Step2Activity activity = controller.get();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Setup with another default keyboard must start nothing and must show the ads layout with
        // a banner AdView.
        assertEquals(View.VISIBLE, activity.adsLayout.getVisibility());
        assertTrue(activity.mBannerContainer.getChildAt(0) instanceof AdView);
        activity.btEnableKeyboard.performClick();

        Device.changeKeyboard(Device.OUR_KEYBOARD);
        assertEquals(View.GONE, activity.btEnableKeyboard.getVisibility());
        // getNextStartedActivity removes what it returns, so the null after switching away shows
        // that change started nothing new.
        assertEquals(Step3Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Device.changeKeyboard(Device.OTHER_KEYBOARD);
        assertEquals(View.VISIBLE, activity.btEnableKeyboard.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());

        controller.pause().stop().destroy();
        Device.changeKeyboard(Device.OUR_KEYBOARD);
        assertNull("a closed screen hears no more changes", shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void result1002FollowsTheEnabledState() throws Exception {
        Device.enableKeyboard(false);
        Device.setDefaultKeyboard(Device.OTHER_KEYBOARD);
        Step2Activity activity = Robolectric.buildActivity(Step2Activity.class).setup().get();
        // Request code 1002 is judged by the enabled state, not the result code: RESULT_OK with
        // the keyboard disabled keeps the button and starts nothing.
        activity.onActivityResult(1002, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, activity.btEnableKeyboard.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());

        Device.enableKeyboard(true);
        activity.onActivityResult(1002, Activity.RESULT_OK, null);
        assertEquals(View.GONE, activity.btEnableKeyboard.getVisibility());
        assertEquals(Step3Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull("Step3Activity opens once", shadowOf(activity).getNextStartedActivity());
    }
}
