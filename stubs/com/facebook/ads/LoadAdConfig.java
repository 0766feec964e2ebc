/* Stand-in for the ad SDK (not served by any registry here): only what this app calls. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * One load request: the listener that hears how it ends. A load ends on the main looper, with
 * onAdLoaded, or with onError when the ad has no placement id.
 */
public class LoadAdConfig {

    final AdListener listener;

    private LoadAdConfig(AdListener listener) {
        this.listener = listener;
    }

    void deliver(Ad ad, String placementId, Runnable whenLoaded) {
        // No request is made: the outcome is only posted to the main looper, and every non-empty
        // placement id loads. The SDK fetches over the network and can fail for other reasons,
        // such as no fill.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                // The error carries just a message, where the SDK's AdError also has a code.
                if (listener != null) listener.onError(ad, new AdError("No placement id"));
                return;
            }
            whenLoaded.run();
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    public static class Builder {

        private AdListener listener;

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(listener);
        }
    }
}
