/*
 * Takes one AdManager through show, load, show and a failing load, recording each callback in
 * order into one string, then checks the banner constructor.
 */
package com.pribebex.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import app.keyboard.listeners.AdEventListener;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void interstitialReportsLoadedClosedAndFailedAndBannerLoadsIntoItsContainer() {
        // Each callback appends a word and a space, so the expected strings end with a space.
        StringBuilder events = new StringBuilder();
        AdManager manager = new AdManager(RuntimeEnvironment.getApplication());
        manager.createInterstitialAd("interstitial");
        manager.setAdCallback(new AdEventListener() {
            public void onInterstitialLoaded() {
                events.append("loaded ");
            }

            public void onInterstitialClosed() {
                events.append("closed ");
            }

            public void onInterstitialFailed() {
                events.append("failed ");
            }
        });
        manager.showInterstitialAd();
        assertEquals("nothing to show is reported as closed", "closed ", events.toString());

        manager.loadInterstitialAd();
        // Idling the main looper delivers the load result posted there.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isInterstitialLoaded());
        manager.showInterstitialAd();
        shadowOf(Looper.getMainLooper()).idle();
        // After showing and idling, the test expects no ad to be left loaded.
        assertFalse(manager.isInterstitialLoaded());

        // An empty placement id makes the next load report onInterstitialFailed, the last word
        // expected below.
        manager.createInterstitialAd("");
        manager.loadInterstitialAd();
        shadowOf(Looper.getMainLooper()).idle();
        // The order is closed (show before load), loaded, closed (after showing), then failed.
        assertEquals("closed loaded closed failed ", events.toString());

        LinearLayout container = new LinearLayout(RuntimeEnvironment.getApplication());
        // Passing a container makes the constructor add an AdView as its first child.
        new AdManager(RuntimeEnvironment.getApplication(), container);
        assertTrue(container.getChildAt(0) instanceof AdView);
    }
}
