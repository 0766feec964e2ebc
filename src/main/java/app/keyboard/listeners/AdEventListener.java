/*
 * Interstitial callbacks; AdManagerTest expects a show with nothing loaded to report
 * onInterstitialClosed.
 */
package app.keyboard.listeners;

/**
 * Receives the interstitial events that AdManager reports.
 */
public interface AdEventListener {

    void onInterstitialLoaded();

    void onInterstitialClosed();

    void onInterstitialFailed();
}
