/* Stand-in for the ad SDK (not served by any registry here): only what this app calls. */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    /**
     * Here it comes right after onInterstitialDisplayed, not when a user closes the ad.
     */
    void onInterstitialDismissed(Ad ad);
}
