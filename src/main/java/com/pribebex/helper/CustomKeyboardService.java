package com.pribebex.helper;

import android.inputmethodservice.InputMethodService;

/**
 * The input method that onboarding has the user enable and select; the manifest declares it.
 */
public class CustomKeyboardService extends InputMethodService {
}
