/*
 * Contract for building the AlertDialog for a given dialog id from a listener-aware builder.
 */
package app.camera.dialog;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;

public interface DialogFactory {
    AlertDialog createDialog(ListenerDialogBuilder dialogBuilder, CameraDialogManager.DialogId dialogId);
}
