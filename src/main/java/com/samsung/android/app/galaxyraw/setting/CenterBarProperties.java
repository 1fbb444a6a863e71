/*
 * Routes one DialogInterface.OnClickListener type to four CustomDialog actions. The captured
 * dialog and kind are fixed at construction. Each click forwards the dialog, the clicked interface
 * and the button index unchanged to a static dispatcher.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.DialogInterface;

// Forwards dialog button clicks to the CustomDialog handler selected by kind.
public final class CenterBarProperties implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Passed as the first argument to every dispatcher, so the static methods act on this
     * particular dialog.
     */
    public final CameraSettingDialog.CustomDialog dialog;

    public CenterBarProperties(CameraSettingDialog.CustomDialog customDialog, int kind) {
        this.kind = kind;
        this.dialog = customDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                CameraSettingDialog.CustomDialog.dispatchNegativeClick(this.dialog, dialogInterface, which);
                return;
            case 1:
                CameraSettingDialog.CustomDialog.dispatchPositiveSequenceClick(this.dialog, dialogInterface, which);
                return;
            case 2:
                CameraSettingDialog.CustomDialog.dispatchPositiveClick(this.dialog, dialogInterface, which);
                return;
            // Handles kind 3 and any other value that is not 0, 1 or 2.
            default:
                CameraSettingDialog.CustomDialog.dispatchNegativeSequenceClick(this.dialog, dialogInterface, which);
                return;
        }
    }
}
