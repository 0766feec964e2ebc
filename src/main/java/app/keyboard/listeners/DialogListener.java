/*
 * Callbacks only; the implementing screen decides what rating or finishing does.
 */
package app.keyboard.listeners;

/**
 * Receives RateDialog's Rate Us and Exit clicks.
 */
public interface DialogListener {

    void onRateUsRequested();

    void onFinishRequested();
}
