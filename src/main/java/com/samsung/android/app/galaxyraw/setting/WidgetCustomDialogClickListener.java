/*
 * Dialog click listener whose mode chooses the activity handler that receives the click. Mode 0
 * goes to the discard-dialog dispatcher, and any other value goes to the save-dialog dispatcher.
 * Both receive the activity, the dialog and the clicked button.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.DialogInterface;

public final class WidgetCustomDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final WidgetCustomActivity activity;

    public WidgetCustomDialogClickListener(WidgetCustomActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                WidgetCustomActivity.dispatchDiscardDialogClick(this.activity, dialogInterface, which);
                return;
            default:
                WidgetCustomActivity.dispatchSaveDialogClick(this.activity, dialogInterface, which);
                return;
        }
    }
}
