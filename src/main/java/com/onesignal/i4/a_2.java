package com.onesignal.i4;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface a_2 {

    /**
     * Callers must handle or rethrow the checked exception b_2.
     */
    void a(Context context, ComponentName componentName, int newState) throws b_2;

    List<String> b();

}
