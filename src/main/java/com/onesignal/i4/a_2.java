package com.onesignal.i4;

import android.content.ComponentName;
import android.content.Context;

import com.onesignal.shortcutbadger.ShortcutBadgeException;

import java.util.List;

public interface a_2 {

    /**
     * Callers must handle or rethrow the checked exception ShortcutBadgeException.
     */
    void a(Context context, ComponentName componentName, int newState) throws ShortcutBadgeException;

    List<String> b();

}
