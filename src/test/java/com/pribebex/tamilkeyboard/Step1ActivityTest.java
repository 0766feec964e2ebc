/*
 * Robolectric tests of the onboarding screen, which holds one step fragment at a time in
 * fragment_container, tagged "Enable Keyboard", "Select Keyboard" or "write in tamil". The Device
 * helpers set whether this keyboard is enabled and default, either before launch or afterwards,
 * and each test checks which step and which button text follow. Settings results are fed back with
 * receiveResult, interstitial deferral is checked through currentFragment, and the receiver and
 * back-stack checks cover a step's view going away. The manifest test confirms
 * CustomKeyboardService is the one declared input method.
 */
package com.pribebex.tamilkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.onboarding.SelectKeyboardFragment;

import com.pribebex.helper.CustomKeyboardService;
import com.pribebex.tamilkeyboard.voicetyping.typing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Step1ActivityTest {

    /**
     * Builds and runs the activity through setup(), so each call is a fresh screen that reads the
     * keyboard state set just before it.
     */
    private static Step1Activity launch() {
        return Robolectric.buildActivity(Step1Activity.class).setup().get();
    }

    /**
     * Idles first because fragment commits are posted to the main looper; without it the container
     * could still hold the previous step.
     */
    private static Fragment shownStep(Step1Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * requireView() throws IllegalStateException if the shown fragment has no view, so a missing
     * step fails the test here.
     */
    private static TextView view(Step1Activity activity, int id) {
        return shownStep(activity).requireView().findViewById(id);
    }

    @Test
    public void manifestDeclaresCustomKeyboardServiceAsTheInputMethod() throws Exception {
        // Resolves the system action that keyboards are found by; exactly one service must answer,
        // guarded by BIND_INPUT_METHOD, with an InputMethodInfo id equal to Device.OUR_KEYBOARD.
        List<ResolveInfo> services = Device.app().getPackageManager().queryIntentServices(
                new Intent("android.view.InputMethod"), PackageManager.GET_META_DATA);
        assertEquals(1, services.size());
        assertEquals(CustomKeyboardService.class.getName(), services.get(0).serviceInfo.name);
        assertEquals("android.permission.BIND_INPUT_METHOD", services.get(0).serviceInfo.permission);
        assertEquals(Device.OUR_KEYBOARD, new InputMethodInfo(Device.app(), services.get(0)).getId());
    }

    @Test
    public void stepFollowsInputMethodState() throws Exception {
        Device.enableKeyboard(false);
        Device.setDefaultKeyboard(Device.OTHER_KEYBOARD);
        // Each launch reads the state afresh: not enabled gives the enable step, enabled but not
        // default gives the select step, and default gives the write step.
        assertEquals("Enable Keyboard", shownStep(launch()).getTag());
        Device.enableKeyboard(true);
        assertEquals("Select Keyboard", shownStep(launch()).getTag());
        Device.setDefaultKeyboard(Device.OUR_KEYBOARD);
        Step1Activity done = launch();
        assertEquals("write in tamil", shownStep(done).getTag());
        assertEquals("Write in tamil", done.mToolBar.getTitle());
    }

    @Test
    public void enableStepOpensSettingsAndTurnsToNextOnceEnabled() throws Exception {
        Device.enableKeyboard(false);
        Device.setDefaultKeyboard(Device.OTHER_KEYBOARD);
        Step1Activity activity = launch();
        TextView action = view(activity, R.id.enable_keyboard);
        action.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, settings.getAction());

        // A cancelled result with the keyboard still disabled keeps the text, so the text follows
        // the enabled state rather than the result code.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("Enable Keyboard", action.getText().toString());
        action.performClick();
        settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Enabling before the second result is what turns the button to Next and the title to
        // keyboard_enabled_text.
        Device.enableKeyboard(true);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("Next", action.getText().toString());
        assertEquals(activity.getString(R.string.keyboard_enabled_text), view(activity, R.id.main_title).getText().toString());

        action.performClick();
        assertEquals("Select Keyboard", shownStep(activity).getTag());
    }

    @Test
    public void showStepWithAdWaitsForALoadedInterstitialOnly() throws Exception {
        Device.enableKeyboard(true);
        Device.setDefaultKeyboard(Device.OUR_KEYBOARD);
        Step1Activity activity = launch();
        Fragment writeStep = shownStep(activity);

        // An interstitial is expected to be loaded here: currentFragment stays the write step
        // until the dismissal posted to the main looper runs during shownStep's idle.
        activity.showStepWithAd(1);
        assertSame("deferred while the interstitial shows", writeStep, activity.currentFragment);
        assertEquals("Enable Keyboard", shownStep(activity).getTag());

        // The empty id passed here is expected to end the load in onError, leaving no interstitial
        // loaded, so step 2 must show at once.
        activity.bannerLoader.createInterstitialAd("");
        activity.bannerLoader.loadInterstitialAd();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment before = activity.currentFragment;
        activity.showStepWithAd(2);
        assertNotSame("shown at once without an interstitial", before, activity.currentFragment);
        assertEquals("Select Keyboard", shownStep(activity).getTag());
    }

    @Test
    public void pickerStepTurnsToNextForThisKeyboardOnlyThenLeadsToTamilActivity() throws Exception {
        Device.enableKeyboard(true);
        Device.setDefaultKeyboard(Device.OTHER_KEYBOARD);
        Step1Activity activity = launch();
        TextView action = view(activity, R.id.select_keyboard);
        action.performClick();
        // The click itself must not leave the select step; only a change to this keyboard turns
        // the text to Next, and a change to another keyboard leaves it.
        assertEquals("Select Keyboard", shownStep(activity).getTag());

        Device.changeKeyboard(Device.OTHER_KEYBOARD);
        assertEquals("Select Keyboard", action.getText().toString());
        Device.changeKeyboard(Device.OUR_KEYBOARD);
        assertEquals("Next", action.getText().toString());
        assertEquals(activity.getString(R.string.selected_keyboard_text), view(activity, R.id.main_title).getText().toString());

        action.performClick();
        assertEquals("write in tamil", shownStep(activity).getTag());
        // Once the picker step is left, no SelectKeyboardFragment.InputMethodReceiver may stay
        // registered with the application.
        assertFalse("the picker step's receiver goes with its view", shadowOf(Device.app()).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.getBroadcastReceiver() instanceof SelectKeyboardFragment.InputMethodReceiver));
        view(activity, R.id.write_in_keyboard).performClick();
        // Idles before reading the started intent so that a start left on the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        Activity tamil = Device.start(shadowOf(activity).getNextStartedActivity());
        assertEquals(TamilActivity.class, tamil.getClass());
    }

    @Test
    public void pickerStepOfAClosedScreenHearsNoMoreChanges() throws Exception {
        Device.enableKeyboard(true);
        Device.setDefaultKeyboard(Device.OTHER_KEYBOARD);
        ActivityController<Step1Activity> controller = Robolectric.buildActivity(Step1Activity.class).setup();
        assertEquals("Select Keyboard", shownStep(controller.get()).getTag());
        controller.pause().stop().destroy();
        // No assertion follows: the test fails only if this change, heard after destroy, throws.
        Device.changeKeyboard(Device.OUR_KEYBOARD);
    }

    @Test
    public void writeStepShowsItsLoadedAdAgainWhenItsViewReturns() throws Exception {
        Device.enableKeyboard(true);
        Device.setDefaultKeyboard(Device.OUR_KEYBOARD);
        Step1Activity activity = launch();
        Fragment write = shownStep(activity);
        activity.showStep(1);
        shownStep(activity);
        // Popping the back stack must bring back the same write fragment, whose new view shows its
        // already loaded ad: shimmer gone, layout shown, one ad view.
        activity.getSupportFragmentManager().popBackStackImmediate();
        assertSame(write, shownStep(activity));
        assertEquals(View.GONE, write.requireView().findViewById(R.id.shimmer_eefects).getVisibility());
        assertEquals(View.VISIBLE, write.requireView().findViewById(R.id.main_native_layout).getVisibility());
        assertEquals(1, ((ViewGroup) write.requireView().findViewById(R.id.native_ad_container)).getChildCount());
    }

    @Test
    public void addKeyboardButtonOpensStep2OnceEnabled() throws Exception {
        Device.enableKeyboard(false);
        Device.setDefaultKeyboard(Device.OTHER_KEYBOARD);
        Step1Activity activity = launch();
        activity.btAddKeyboard.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, settings.getAction());
        // RESULT_OK alone, with the keyboard still disabled, keeps the button and step_1_text;
        // only an enabled keyboard hides the button and opens Step2Activity.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, activity.btAddKeyboard.getVisibility());
        assertEquals(activity.getString(R.string.step_1_text), activity.tvAdd.getText().toString());

        activity.btAddKeyboard.performClick();
        settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        Device.enableKeyboard(true);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(View.GONE, activity.btAddKeyboard.getVisibility());
        assertEquals(Step2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
