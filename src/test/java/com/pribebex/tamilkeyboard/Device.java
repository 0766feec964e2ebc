/*
 * Shared by the tests to start activities from intents, tap toolbar arrows, and set which keyboard
 * is enabled and which is the default.
 */
package com.pribebex.tamilkeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The input-method state a device holds, set the way Robolectric lets a test set it.
 */
final class Device {

    /**
     * Ids take the form package/service class, the same form the DEFAULT_INPUT_METHOD setting
     * stores.
     */
    static final String OUR_KEYBOARD = "com.pribebex.tamilkeyboard.voicetyping.typing/com.pribebex.helper.CustomKeyboardService";
    static final String OTHER_KEYBOARD = "com.example.other/.OtherKeyboard";

    /** Starts, up to resumed, the activity that an intent names. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        // The component's class is loaded by reflection, so an intent naming a class that is not
        // an Activity throws ClassCastException from asSubclass.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate and resume, then makes the window visible.
        return (T) Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Taps a toolbar's navigation arrow. */
    static void tapNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The navigation arrow is the toolbar's ImageButton child, and every ImageButton child
            // found is clicked.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Enables the input method that the manifest declares, or none. */
    static void enableKeyboard(boolean enabled) throws Exception {
        List<InputMethodInfo> list = new ArrayList<>();
        if (enabled) {
            // Finds the manifest's input-method service. GET_META_DATA is needed because
            // InputMethodInfo reads the service's metadata, and get(0) throws if no such service
            // is declared.
            List<ResolveInfo> services = app().getPackageManager().queryIntentServices(
                    new Intent("android.view.InputMethod"), PackageManager.GET_META_DATA);
            list.add(new InputMethodInfo(app(), services.get(0)));
        }
        // With enabled false the list stays empty, so no input method is enabled.
        shadowOf((InputMethodManager) app().getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(list);
    }

    static void setDefaultKeyboard(String id) {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, id);
    }

    /** Makes id the default keyboard and tells the app, as the system does after the picker. */
    static void changeKeyboard(String id) {
        setDefaultKeyboard(id);
        // The broadcast followed by idling lets receivers registered for the change run before the
        // caller continues.
        app().sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        ShadowLooper.idleMainLooper();
    }
}
