/*
 * Drives the drawer menus of Step1Activity and Step2Activity, their back-button dialogs and the
 * three Key Sound dialogs, checking each started intent and saved preference. select and settle
 * reproduce a user's tap and the drawer's animation, and click idles after each button so that
 * posted work runs.
 */
package com.pribebex.tamilkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.keyboard.prefs.PrefsHelper;

import com.google.android.material.navigation.NavigationView;
import com.pribebex.tamilkeyboard.voicetyping.typing.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenusAndDialogsTest {

    @Before
    public void setUp() {
        // Every test starts with another app's keyboard as the default input method.
        Device.setDefaultKeyboard(Device.OTHER_KEYBOARD);
    }

    private static Intent select(Activity activity, DrawerLayout drawer, NavigationView nav, int item) {
        // Passing false opens the drawer without animation, so the item acts on a drawer that is
        // already open.
        drawer.openDrawer(GravityCompat.START, false);
        // performIdentifierAction runs the item as a tap would, through the NavigationView's
        // listener.
        nav.getMenu().performIdentifierAction(item, 0);
        settle(drawer);
        // Every item must also close the drawer.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Returns the intent the item started, or null. Reading it removes it from the queue, so
        // each call sees only its own intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the frames of the drawer's slide, as drawing the screen would. */
    private static void settle(DrawerLayout drawer) {
        // 60 frames of 16 ms make 960 ms of simulated time; computeScroll advances the drawer's
        // scroller, which otherwise only drawing would do.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private static void assertView(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private static boolean sound() {
        // Reads "is_sound" with true as the default, so a fresh test starts with key sound on.
        return PrefsHelper.getInstance(Device.app()).getBoolean("is_sound", true);
    }

    @Test
    public void step1DrawerItemsOpenTheirTargets() throws Exception {
        Step1Activity activity = Robolectric.buildActivity(Step1Activity.class).setup().get();
        // Share opens a chooser whose wrapped EXTRA_INTENT carries appName as the subject and
        // shareText as the text.
        Intent chooser = select(activity, activity.mDrawer, activity.mNavigationView, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppHelper.appName, share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(AppHelper.shareText, share.getStringExtra(Intent.EXTRA_TEXT));
        assertView(AppHelper.marketUrl, select(activity, activity.mDrawer, activity.mNavigationView, R.id.nav_rate));
        assertView(AppHelper.developerUrl, select(activity, activity.mDrawer, activity.mNavigationView, R.id.nav_more));
        assertEquals(SettingsActivity.class.getName(),
                select(activity, activity.mDrawer, activity.mNavigationView, R.id.nav_settings).getComponent().getClassName());
        // The sound item starts nothing; it opens the Key Sound alert dialog instead.
        assertNull(select(activity, activity.mDrawer, activity.mNavigationView, R.id.nav_sound));
        assertEquals(AppHelper.soundSettingTitle, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        // Device.start brings up the privacy screen from the started intent, so its title and back
        // arrow can be checked.
        privacyActivity privacy = Device.start(select(activity, activity.mDrawer, activity.mNavigationView, R.id.nav_privacy));
        assertEquals(privacy.getString(R.string.privacy_policy), privacy.mToolbar.getTitle());
        Device.tapNavigation(privacy.mToolbar);
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void step2DrawerItemsOpenTheirTargetsAndRateFallsBackToTheWeb() throws Exception {
        Step2Activity activity = Robolectric.buildActivity(Step2Activity.class).setup().get();
        // Step2's menu has no settings item.
        assertNull(activity.mNavigationView.getMenu().findItem(R.id.nav_settings));
        assertEquals(Intent.ACTION_CHOOSER, select(activity, activity.mDrawer, activity.mNavigationView, R.id.nav_share).getAction());
        assertView(AppHelper.developerUrl, select(activity, activity.mDrawer, activity.mNavigationView, R.id.nav_more));
        assertEquals(privacyActivity.class.getName(),
                select(activity, activity.mDrawer, activity.mNavigationView, R.id.nav_privacy).getComponent().getClassName());

        // No store app: only a browser takes the rate link.
        shadowOf(Device.app()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // With activity checks on, startActivity throws when no activity resolves an intent; only
        // the https store link gets a resolver, so the market link fails and rate must open the
        // web link.
        shadowOf(Device.app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(AppHelper.playStoreUrl)), browser);
        assertView(AppHelper.playStoreUrl, select(activity, activity.mDrawer, activity.mNavigationView, R.id.nav_rate));
    }

    @Test
    public void step1BackClosesDrawerThenAsksToExitWithTheLoadedAd() throws Exception {
        Step1Activity activity = Robolectric.buildActivity(Step1Activity.class).setup().get();
        // With the drawer open, the first back press only closes it and shows no dialog.
        activity.mDrawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        settle(activity.mDrawer);
        assertFalse(activity.mDrawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        // The second back press shows the exit dialog with one native ad bound in its container.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals(1, ((ViewGroup) exit.findViewById(R.id.native_ad_container)).getChildCount());
        exit.findViewById(R.id.rate_us_btn).performClick();
        // Rate Us opens the market link.
        assertView(AppHelper.marketUrl, shadowOf(activity).getNextStartedActivity());

        // Cancelling asks for a new ad: the next dialog has none bound until it has loaded.
        shadowOf(exit).getOnCancelListener().onCancel(exit);
        activity.onBackPressed();
        assertEquals(0, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.native_ad_container)).getChildCount());
        // Idling delivers the new ad, so the dialog shown after the next back press has one bound
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        assertEquals(1, ((ViewGroup) exit.findViewById(R.id.native_ad_container)).getChildCount());
        exit.findViewById(R.id.exit_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void step2BackAsksForFeedbackUntilRated() throws Exception {
        Step1Activity step1 = Robolectric.buildActivity(Step1Activity.class).setup().get();
        Step2Activity step2 = Robolectric.buildActivity(Step2Activity.class).setup().get();
        step2.onBackPressed();
        AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Feedback", shadowOf(feedback).getTitle());
        // Declining finishes Step2 and also the Step1 behind it.
        click(feedback, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(step1.isFinishing());
        assertTrue(step2.isFinishing());

        step2 = Robolectric.buildActivity(Step2Activity.class).setup().get();
        step2.onBackPressed();
        // Accepting saves rateus_shown, opens the market link and keeps the screen open.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(PrefsHelper.getInstance(Device.app()).getBoolean("rateus_shown", false));
        assertView(AppHelper.marketUrl, shadowOf(step2).getNextStartedActivity());
        assertFalse(step2.isFinishing());
        AlertDialog rated = ShadowAlertDialog.getLatestAlertDialog();
        // Once rated, back shows no new dialog and finishes straight away.
        step2.onBackPressed();
        assertEquals(rated, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(step2.isFinishing());
    }

    private static void answerSoundDialog(Runnable open, int expectedChecked, int choice, int button) {
        open.run();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checked position 0 means sound on and 1 means off: with sound true the dialog opens at
        // 0, as the loop below shows.
        assertEquals(expectedChecked, dialog.getListView().getCheckedItemPosition());
        // The item is picked before the button, so Cancel must discard the pick.
        shadowOf(dialog).clickOnItem(choice);
        click(dialog, button);
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles so that work the click posts, such as dismiss listeners, runs before the next
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void keySoundDialogsSaveOnlyAConfirmedChoice() throws Exception {
        Step1Activity step1 = Robolectric.buildActivity(Step1Activity.class).setup().get();
        Step2Activity step2 = Robolectric.buildActivity(Step2Activity.class).setup().get();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Three ways to open the same setting: each Step screen's drawer item and the Settings
        // screen's row.
        Runnable[] openers = {
                () -> select(step1, step1.mDrawer, step1.mNavigationView, R.id.nav_sound),
                () -> select(step2, step2.mDrawer, step2.mNavigationView, R.id.nav_sound),
                () -> settings.mKeySound_layout.performClick()};
        // Each round turns sound off with OK, leaves it off on Cancel, then turns it back on, so
        // the next opener again starts at position 0 with sound true.
        for (Runnable open : openers) {
            assertTrue(sound());
            answerSoundDialog(open, 0, 1, DialogInterface.BUTTON_POSITIVE);
            assertFalse(sound());
            answerSoundDialog(open, 1, 0, DialogInterface.BUTTON_NEGATIVE);
            assertFalse(sound());
            answerSoundDialog(open, 1, 0, DialogInterface.BUTTON_POSITIVE);
            assertTrue(sound());
        }
    }
}
