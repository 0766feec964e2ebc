/* Stand-in for the ad SDK (not served by any registry here): only what this app calls. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A full-screen ad: show() reports it displayed, then dismissed, and it must be loaded again.
 */
public class InterstitialAd implements Ad {

    private static final long VALID_MILLIS = 60 * 60 * 1000;

    private final String placementId;
    private LoadAdConfig config;
    private long loadedAt = -1;

    /**
     * The context is ignored; the SDK needs it to open the full-screen ad.
     */
    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig.Builder buildLoadAdConfig() {
        return new LoadAdConfig.Builder();
    }

    public void loadAd(LoadAdConfig config) {
        this.config = config;
        config.deliver(this, placementId, () -> loadedAt = SystemClock.elapsedRealtime());
    }

    public boolean isAdLoaded() {
        return loadedAt >= 0;
    }

    public boolean isAdInvalidated() {
        return isAdLoaded() && SystemClock.elapsedRealtime() - loadedAt > VALID_MILLIS;
    }

    public boolean show() {
        if (!isAdLoaded()) return false;
        loadedAt = -1;
        InterstitialAdListener listener = (InterstitialAdListener) config.listener;
        // Starts no activity and waits for no user: both callbacks are posted together to the main
        // looper, so the dismissal arrives on its next idle. The SDK shows a full-screen ad and
        // reports dismissal only when the user closes it.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        });
        return true;
    }
}
