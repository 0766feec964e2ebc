/* Stand-in for the ad SDK (not served by any registry here): only what this app calls. */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    /**
     * No stub code calls this; the SDK calls it once the ad's media has downloaded.
     */
    void onMediaDownloaded(Ad ad);
}
