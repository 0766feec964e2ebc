/*
 * Shows an alert with Rate Us and Exit buttons, handing each press to a DialogListener or, when
 * that listener is null, just dismissing the dialog. The buttons are attached in the constructor;
 * showMessage then sets the title and text and creates and shows the dialog.
 */
package com.pribebex.helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import app.keyboard.listeners.ChoiceListener;
import app.keyboard.listeners.DialogListener;

public class RateDialog {
    private final int type = 1;
    private ChoiceListener callback = null;
    private DialogListener listener = null;
    private Dialog dialog;
    private AlertDialog.Builder builder;
    private Context context;

    public RateDialog(Context context, DialogListener listener) {
        this.context = context;
        builder = new AlertDialog.Builder(this.context);
        this.listener = listener;
        builder.setPositiveButton("Rate Us", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onRateUsRequested();
                } else {
                    // The dialog field is assigned only in showMessage, which is what puts these
                    // buttons on screen, so it is set by the time a press arrives.
                    RateDialog.this.dialog.dismiss();
                }
            }
        });
        builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onFinishRequested();
                } else {
                    RateDialog.this.dialog.dismiss();
                }
            }
        });
    }

    /**
     * Each call builds a new Dialog from the shared builder and overwrites the field, so the
     * button fallbacks dismiss the most recently shown one.
     */
    public void showMessage(String title, String content) {
        builder.setTitle(title);
        builder.setMessage(content);
        dialog = builder.create();
        dialog.show();
    }
}
