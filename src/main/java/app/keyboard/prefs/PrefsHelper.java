/*
 * Wraps the private "app_prefs" SharedPreferences file with boolean get and put, and every
 * instance reads and writes that same file.
 */
package app.keyboard.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's boolean settings, kept in one SharedPreferences file.
 */
public class PrefsHelper {

    private final SharedPreferences prefs;

    private PrefsHelper(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Returns a new wrapper on each call, all backed by the same file, and builds it from the
     * application context so no activity is held.
     */
    public static PrefsHelper getInstance(Context context) {
        return new PrefsHelper(context.getApplicationContext());
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() writes to disk in the background, but a following getBoolean already sees the
        // new value.
        prefs.edit().putBoolean(key, value).apply();
    }
}
