/*
 * Handles the system back gesture for two kinds of owner, with the constructor's integer choosing
 * both the action and how the untyped target is cast. Case 0 cancels a CropActivity's crop through
 * its controller. Any other value lets a CameraDialog handle the back action, or dismisses it.
 */
package app.crop.ui;

import app.camera.dialog.CameraDialog;

import android.window.OnBackInvokedCallback;

import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;

public final class BackInvokeHandler implements OnBackInvokedCallback {
    public final int ordinalValue;

    public final Object target;

    public BackInvokeHandler(Object target, int ordinalValue) {
        this.ordinalValue = ordinalValue;
        this.target = target;
    }

    @Override // android.window.OnBackInvokedCallback
    public final void onBackInvoked() {
        switch (this.ordinalValue) {
            case 0:
                ((CropActivity) this.target).cropController.cancel();
                return;
            default:
                // The dialog id is stored as an enum ordinal under the argument "id"; a value
                // outside DialogId's range throws.
                CameraDialog cameraDialog = (CameraDialog) this.target;
                // the dialog may consume the back key itself; otherwise it is closed
                if (!cameraDialog.handleDialogAction(CameraDialogManager.DialogId.values()[cameraDialog.getArguments().getInt("id")])) {
                    cameraDialog.dismissSafely();
                }
                return;
        }
    }
}
