/*
 * Wraps one activity's dialogs. showDialog and hideDialog manage a single stored progress dialog,
 * while the two notice methods build and show a new alert on each call.
 */
package com.zalnero.onetap.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * The app's progress and notice dialogs for one activity.
 */
public class ViewDialog {

    private final Activity activity;
    /**
     * The last progress dialog shown; hideDialog dismisses only this one.
     */
    private Dialog dialog;

    public ViewDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        // A second showDialog while one is already showing is ignored, so only one spinner
        // appears.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only hideDialog closes it.
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(activity));
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent background leaves only the spinner visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    public void hideDialog() {
        // Does nothing when no dialog exists or it is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showNoInternetDialogue() {
        new MaterialAlertDialogBuilder(activity)
                .setTitle("No internet connection")
                .setMessage("You are offline. Showing the data saved on this device.")
                .setPositiveButton("OK", (d, which) -> d.dismiss())
                .show();
    }

    public void showWorkProgressDialogue() {
        new MaterialAlertDialogBuilder(activity)
                .setTitle("Coming soon")
                .setMessage("This feature is in progress. Stay tuned!")
                .setPositiveButton("OK", (d, which) -> d.dismiss())
                .show();
    }
}
