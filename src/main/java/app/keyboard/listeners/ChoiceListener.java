/*
 * The item pick and the button click arrive as separate calls, so a listener keeps the position
 * until OK.
 */
package app.keyboard.listeners;

/**
 * Receives ToggleDialog's item choice and its OK and Cancel clicks.
 */
public interface ChoiceListener {

    void onChoiceSelected(int position);

    void onChoiceCancelled();

    void onChoiceConfirmed();
}
