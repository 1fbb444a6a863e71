/*
 * Sends a dialog button press to the about page fragment. Kind 0 goes to the fragment's
 * confirmUpdateUsingData and any other kind to cancelUpdateUsingData; each receives the fragment,
 * the dialog and the pressed button.
 */
package com.samsung.android.app.galaxyraw.setting.aboutpage;

import android.content.DialogInterface;

public final class AboutDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AboutCameraActivity.AboutCameraFragment fragment;

    public AboutDialogClickListener(AboutCameraActivity.AboutCameraFragment aboutCameraFragment, int kind) {
        this.kind = kind;
        this.fragment = aboutCameraFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // One class serves both buttons, so any kind other than 0, including an unexpected one, is
        // handled as cancel.
        switch (this.kind) {
            case 0:
                AboutCameraActivity.AboutCameraFragment.confirmUpdateUsingData(this.fragment, dialogInterface, which);
                return;
            default:
                AboutCameraActivity.AboutCameraFragment.cancelUpdateUsingData(this.fragment, dialogInterface, which);
                return;
        }
    }
}
