/*
 * Shows a non-cancelable single-choice ON/OFF dialog for the sound setting and reports taps, OK
 * and Cancel to a ChoiceListener. The button handlers are attached in the constructor and fall
 * back to dismissing the dialog when the listener is null; showChoices adds the title, items and
 * preselection and then creates and shows the dialog.
 */
package com.pribebex.helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import app.keyboard.listeners.ChoiceListener;
import app.keyboard.listeners.DialogListener;

import com.pribebex.tamilkeyboard.AppHelper;

public class ToggleDialog {
    private final int type = 1;
    private Context context;
    private Dialog dialog;
    private DialogListener listener = null;
    private ChoiceListener choiceListener = null;
    private AlertDialog.Builder builder;

    public ToggleDialog(Context context, ChoiceListener choiceListener) {
        this.context = context;
        builder = new AlertDialog.Builder(this.context);
        this.choiceListener = choiceListener;
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (ToggleDialog.this.choiceListener != null) {
                    ToggleDialog.this.choiceListener.onChoiceConfirmed();
                } else {
                    ToggleDialog.this.dialog.dismiss();
                }
            }
        });

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (ToggleDialog.this.choiceListener != null) {
                    ToggleDialog.this.choiceListener.onChoiceCancelled();
                } else {
                    ToggleDialog.this.dialog.dismiss();
                }
            }
        });
    }

    public void showChoices(boolean status) {
        int checkedItem;
        builder.setTitle(AppHelper.soundSettingTitle);
        String[] list = {"ON", "OFF"};
        // Back presses and outside taps do not close it, so only the two buttons end the dialog.
        builder.setCancelable(false);
        // Index 0 is ON and 1 is OFF: status true preselects 0 and status false preselects 1.
        checkedItem = !status ? 1 : 0;
        builder.setSingleChoiceItems(list, checkedItem, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (ToggleDialog.this.choiceListener != null) {
                    // Each tap is reported with its index as it happens, separately from the OK
                    // and Cancel callbacks.
                    ToggleDialog.this.choiceListener.onChoiceSelected(which);
                }
            }
        });
        // A fresh dialog replaces the field on each call, and the button fallbacks dismiss
        // whichever one is stored last.
        dialog = builder.create();
        dialog.show();

    }
}
