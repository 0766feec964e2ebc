/*
 * NATIVE graphics gives real pixels, and the qualifiers set the screen's size. A different
 * keyboard is made the default before launch, so the app starts as it would on a device where its
 * keyboard is not yet chosen.
 */
package com.pribebex.tamilkeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start on this machine (Robolectric is the device): opens the manifest's launcher
 * activity, lets the clock run until Next shows, prints the screen's texts and writes its PNG.
 * Run it with the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherRun {

    @Test
    public void start() throws Exception {
        Device.setDefaultKeyboard(Device.OTHER_KEYBOARD);
        // Resolves the manifest's launcher entry, which is expected to be SplashActivity.
        Intent launch = Device.app().getPackageManager().getLaunchIntentForPackage(Device.app().getPackageName());
        SplashActivity splash = Device.start(launch);
        View next = splash.findViewById(com.pribebex.tamilkeyboard.voicetyping.typing.R.id.tv_app_name_label);
        // Advances simulated time by one second per step, for at most 15 steps, and stops as soon
        // as tv_app_name_label is visible.
        for (int second = 0; second < 15 && next.getVisibility() != View.VISIBLE; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The progress bar fills from its own thread, in real time.
        Thread.sleep(8000);
        // Runs any work queued on the main looper during the sleep.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Screen: " + splash.getClass().getSimpleName());
        printTexts(splash.getWindow().getDecorView());
        // 720x1280 pixels is the configured 360dp by 640dp at xhdpi's 2x density.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        // The result callback is empty; the idle below lets the copy complete before the bitmap is
        // saved.
        PixelCopy.request(splash.getWindow(), bitmap, result -> { }, new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        File png = new File("target/launcher.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons are TextViews, so their labels print too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
